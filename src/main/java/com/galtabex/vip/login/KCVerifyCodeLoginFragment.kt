/*
 * Handles login by phone number and SMS code. Input watchers enable the request and submit buttons
 * only when fields are filled. Requesting a code calls the shared LoginViewModel, and its success
 * LiveData starts a 60-second resend countdown on the view model's handler, while failure
 * re-enables the button. Submitting needs the agreement checkbox and a valid number, then logs in
 * with type "1". The result is handled by the host LoginActivity through the view model. The
 * countdown must be removed in onDestroyView, since the handler outlives the view.
 */
package com.galtabex.vip.login

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.util.ToastUtil
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import kotlinx.android.synthetic.main.fragment_login_verify_code.*

/**
 * 手机验证码登录（登录页第二个 tab）：获取短信验证码后以 type=1 登录
 */
class KCVerifyCodeLoginFragment : BaseKcFragment<LoginViewModel>() {

    companion object {
        /** 两次获取验证码的间隔，秒 */
        private const val COUNT_DOWN_SECONDS = 60
    }

    /** 重新获取验证码前剩余的秒数，0 表示没有在倒计时 */
    private var countDown = 0

    // Each run lowers countDown and reschedules itself a second later. For example, 61 shows
    // "60S后重发" and then counts down to 1. When the count reaches 0, the label is restored and the
    // button is re-checked.
    private val countDownTask = object : Runnable {
        override fun run() {
            countDown--
            if (countDown <= 0) {
                countDown = 0
                login_verify_code_request.text = getString(R.string.acty_register_verify_code_request_txt)
                checkRequestCodeState()
            } else {
                login_verify_code_request.text = "${countDown}S后重发"
                viewModel.handler.postDelayed(this, 1000)
            }
        }
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<LoginViewModel> {
        return object : BaseFragment.FragmentDelegate<LoginViewModel> {
            override fun createViewModel(): LoginViewModel {
                // The view model comes from the activity, so it is shared with the other login
                // tab. activity!! throws if the fragment is detached.
                return ViewModelProviders.of(this@KCVerifyCodeLoginFragment.activity!!).get(LoginViewModel::class.java)
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.fragment_login_verify_code
            }

            override fun init(arg: Bundle?) {
                // Both buttons start disabled, and the watchers enable them once the fields are
                // filled.
                login_tel_delete_img.visibility = View.INVISIBLE
                login_submit.isEnabled = false
                login_verify_code_request.isEnabled = false
                login_agree_protocol.setOnClickListener { (activity as LoginActivity).goReadProtocol() }
                login_user_privacy.setOnClickListener { ActivityNavigator.showPrivacyPolicy(this@KCVerifyCodeLoginFragment.activity) }
                initInputEvent()
                initClickEvent()
                observeVerifyCode()
                login_phone_number.clearFocus()
                login_verify_code.clearFocus()
                showContentPage()
            }
        }
    }

    override fun onErrorPage() {
        // The activity is told the login failed so it can reset its own state, such as a loading
        // dialog.
        super.onErrorPage()
        (activity as LoginActivity).loginFail()
    }

    override fun onDestroyView() {
        // Without this, the activity-scoped handler would run the task after the view is gone and
        // touch destroyed views.
        viewModel.handler.removeCallbacks(countDownTask)
        super.onDestroyView()
    }

    private fun observeVerifyCode() {
        viewModel.sendSMSSuccessMutableLiveData.observe(this, Observer {
            // One extra second is added because the task runs at once and decrements before
            // showing, so the first label reads 60.
            countDown = COUNT_DOWN_SECONDS + 1
            viewModel.handler.removeCallbacks(countDownTask)
            viewModel.handler.post(countDownTask)
            login_verify_code.requestFocus()
        })
        viewModel.sendSMSFailMutableLiveData.observe(this, Observer {
            // Clearing the count re-enables the button right away if a number is still entered.
            countDown = 0
            checkRequestCodeState()
        })
    }

    private fun initClickEvent() {
        login_tel_delete_img.setOnClickListener { login_phone_number.setText("") }
        login_verify_code_request.setOnClickListener {
            if (viewModel.checkTelPhoneTrue(login_phone_number)) {
                // The button is disabled before the request to block double taps. The countdown
                // end or the failure observer enables it again.
                login_verify_code_request.isEnabled = false
                viewModel.sendVerifyCodeRequest(login_phone_number.text.toString().trim())
            }
        }
        login_submit.setOnClickListener { view ->
            KeyboardUtil.hideKeyboard(view)
            // The agreement box is checked before the number. The code itself is only checked for
            // being non-empty, through checkSubmitState.
            if (checkbox.isChecked) {
                if (viewModel.checkTelPhoneTrue(login_phone_number)) {
                    showLoadingDialog(R.string.dialog_loading_message)
                    viewModel.login(login_phone_number.text.toString().trim(),
                            login_verify_code.text.toString().trim(), "1")
                }
            } else {
                ToastUtil.showWarningToastText("请阅读并同意隐私政策和用户协议")
            }
        }
    }

    private fun initInputEvent() {
        login_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
                checkRequestCodeState()
                // Typing shows the delete icon whenever text exists, while the focus listener also
                // requires focus.
                setShowTelDeleteImg(s.isNotEmpty())
            }
        })
        login_phone_number.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setShowTelDeleteImg(hasFocus && login_phone_number.text.toString().isNotEmpty()) }
        login_verify_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
            }
        })
    }

    private fun setShowTelDeleteImg(visibility: Boolean) {
        login_tel_delete_img.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 不在倒计时并且填了手机号时才能获取验证码
     */
    private fun checkRequestCodeState() {
        login_verify_code_request.isEnabled = countDown == 0 && login_phone_number.text.toString().isNotEmpty()
    }

    private fun checkSubmitState(): Boolean {
        // Only emptiness is checked here, and the number format is checked on submit by
        // checkTelPhoneTrue.
        val isEnabled = login_phone_number.text.toString().isNotEmpty() && login_verify_code.text.toString().isNotEmpty()
        login_submit.setBackgroundResource(if (isEnabled) R.drawable.register_commit_btn_click_bg else R.drawable.register_commit_btn_unclick_bg)
        login_submit.isEnabled = isEnabled
        return isEnabled
    }
}
