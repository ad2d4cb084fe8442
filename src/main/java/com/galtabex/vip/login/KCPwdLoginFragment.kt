/*
 * Runs the password-login screen. It shares one LoginViewModel with the host activity and connects
 * the phone and password fields, their clear icons, a show/hide toggle and the submit button. Text
 * and focus listeners keep the clear icons and the submit state in step with the fields. Submit
 * needs the agreement checkbox, then both view-model checks, before it shows a loading dialog and
 * calls login. Error pages are passed on to the host, which must be a LoginActivity because the
 * code casts to it.
 */
package com.galtabex.vip.login

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.util.ToastUtil
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import kotlinx.android.synthetic.main.fragment_login_pwd.*

class KCPwdLoginFragment : BaseKcFragment<LoginViewModel>() {
    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<LoginViewModel> {
        return object : BaseFragment.FragmentDelegate<LoginViewModel> {
            override fun createViewModel(): LoginViewModel {
                // The view model is scoped to the activity, so fragments of the same activity get
                // the same instance. The !! throws if the fragment is not attached.
                return ViewModelProviders.of(this@KCPwdLoginFragment.activity!!).get(LoginViewModel::class.java)
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.fragment_login_pwd
            }

            override fun init(arg: Bundle?) {
                // Both clear icons start hidden and submit starts disabled. They change only once
                // a watcher or focus listener fires.
                login_tel_delete_img.visibility = getViewInvisible()
                login_pwd_delete_img.visibility = getViewInvisible()
                login_submit.isEnabled = false
                // The type is set explicitly so the toggle's exact equality checks match its first
                // branch on the first tap.
                login_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                login_agree_protocol.setOnClickListener { (activity as LoginActivity).goReadProtocol() }

                login_user_privacy.setOnClickListener { ActivityNavigator.showPrivacyPolicy(this@KCPwdLoginFragment.activity) }
                initLoseFoucusEvent()
                initClickEvent()
                // Clearing focus here means onResume finds no focused field on first display and
                // does not open the keyboard.
                login_phone_number.clearFocus()
                login_password.clearFocus()
                showContentPage()
            }
        }
    }

    // After the base error handling, the host LoginActivity is told that login failed.
    override fun onErrorPage() {
        super.onErrorPage()
        (activity as LoginActivity).loginFail()
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen, the keyboard opens again for whichever field still holds
        // focus. The call is posted 100 ms later instead of being made at once.
        if (login_phone_number.hasFocus()) {
            login_phone_number.postDelayed({ KeyboardUtil.showKeyboard(login_phone_number) }, 100)
        }
        if (login_password.hasFocus()) {
            login_password.postDelayed({ KeyboardUtil.showKeyboard(login_password) }, 100)
        }
    }

    private fun initClickEvent() {
        login_tel_delete_img.setOnClickListener { login_phone_number.setText("") }
        login_pwd_delete_img.setOnClickListener { login_password.setText("") }
        login_pwd_show.setOnClickListener {
            when {
                // This compares the whole inputType. If it matches neither combination, the type
                // and icon stay as they are, but focus and cursor placement below still run.
                login_password.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) -> {
                    login_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    login_pwd_show.setImageResource(R.drawable.login_password_show)
                }
                login_password.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) -> {
                    login_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    login_pwd_show.setImageResource(R.drawable.login_password_hide)
                }
            }
            login_password.requestFocus()
            // After the type changes, the cursor is moved to the end of the text in a call posted
            // 20 ms later.
            login_password.postDelayed({ login_password.setSelection(login_password.text.length) }, 20)
        }
        login_submit.setOnClickListener { view ->
            KeyboardUtil.hideKeyboard(view)
            if (checkbox.isChecked) {
                // The checks short-circuit, so the password is checked only if the phone check
                // passes. Nothing is sent unless both pass.
                if (viewModel.checkTelPhoneTrue(login_phone_number) && viewModel.checkPasswordTrue(login_password)) {
                    showLoadingDialog(R.string.dialog_loading_message)
                    // Both values are trimmed before login, so " abc " is sent as "abc".
                    viewModel.login(login_phone_number.text.toString().trim(),
                            login_password.text.toString().trim())
                }
            } else {
                ToastUtil.showWarningToastText("请阅读并同意隐私政策和用户协议")
            }
        }
    }

    private fun initLoseFoucusEvent() {
        //判断文字输入
        login_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each edit recomputes the submit state. The clear icon shows whenever there is text,
            // whatever the focus.
            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
                setShowTelDeleteImg(s.isNotEmpty())
            }
        })
        // On a focus change, the icon shows only if the field is focused and non-empty. For
        // example, typing "1" shows it and leaving the field hides it.
        login_phone_number.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setShowTelDeleteImg(hasFocus && login_phone_number.text.toString().isNotEmpty()) }
        login_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
                setShowPwdDeleteImg(s.isNotEmpty())
            }
        })
        login_password.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setShowPwdDeleteImg(hasFocus && login_password.text.toString().isNotEmpty()) }
    }

    private fun setShowPwdDeleteImg(visibility: Boolean) {
        login_pwd_delete_img.visibility = if (visibility) getViewVisible() else getViewInvisible()
    }

    private fun setShowTelDeleteImg(visibility: Boolean) {
        login_tel_delete_img.visibility = if (visibility) getViewVisible() else getViewInvisible()
    }

    // Submit is enabled only when both fields hold at least one character. A phone of "138" with
    // an empty password gives the unclick background and a disabled button.
    private fun checkSubmitState(): Boolean {
        val isEnabled = login_phone_number.text.toString().isNotEmpty() && login_password.text.toString().isNotEmpty()
        login_submit.setBackgroundResource(if (isEnabled) R.drawable.register_commit_btn_click_bg else R.drawable.register_commit_btn_unclick_bg)
        login_submit.isEnabled = isEnabled
        return isEnabled
    }
}
