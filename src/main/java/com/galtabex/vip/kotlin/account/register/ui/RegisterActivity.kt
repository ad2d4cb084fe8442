/*
 * Runs the sign-up form. Watchers on the three inputs keep the clear buttons, the code-request
 * button and the submit button enabled through observable fields on RegisterViewModel, and clicks
 * send either the SMS request or the registration. Failures arrive as an int code on
 * registerFailLiveData and are turned into toasts. Success comes back through closeSelfDialog,
 * which runs the post-login work and finishes with RESULT_OK. The loading dialog opened on submit
 * is dismissed on either path.
 */
package com.galtabex.vip.kotlin.account.register.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.databinding.RegisterBinding
import com.galtabex.vip.kotlin.account.LoginSuccessTask
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.util.ToastUtil
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil

/**
 * 注册：手机号 + 短信验证码 + 密码，注册成功即为登录状态，返回 RESULT_OK
 */
class RegisterActivity : AbsKCActivity<RegisterViewModel>() {

    /**
     * Assigned in bindContentView2DataBinding. The accessors below read it on each use, so none of
     * them may run before that binding step.
     */
    private lateinit var binding: RegisterBinding

    /** 手机号输入框（与 viewModel.phoneNumberStr 双向绑定） */
    private val phoneInput get() = binding.passwordInput
    /** 清空手机号 */
    private val phoneClear get() = binding.passwordToggle
    /** 获取验证码 */
    private val codeRequest get() = binding.agreementText
    /** 清空密码 */
    private val passwordClear get() = binding.clearIcon
    /** 提交注册 */
    private val submit get() = binding.submitLabel
    /** 密码输入框（register_password） */
    private val passwordInput get() = binding.phoneInput
    /** 验证码输入框（register_verify_code） */
    private val codeInput get() = binding.codeInput

    override fun bindContentView2DataBinding(contentView: View) {
        super.bindContentView2DataBinding(contentView)
        binding = DataBindingUtil.bind(contentView)!!
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<RegisterViewModel> {
        return object : BaseActivity.ActivityDelegate<RegisterViewModel> {
            override fun getViewModelClazz(): Class<RegisterViewModel> = RegisterViewModel::class.java

            override fun getContentId(): Int = R.layout.register_activity

            override fun init(savedInstanceState: Bundle?) {
                modifyTitle(getString(R.string.acty_register_txt))
                viewModel.requestVerifyCodeStr.set(getString(R.string.acty_register_verify_code_request_txt))
                initInputEvent()
                initClickEvent()
                viewModel.registerFailLiveData.observe(this@RegisterActivity, Observer {
                    dismissLoadingDialog()
                    // 30007 shows the verification-code error toast and 0 shows the no-network
                    // toast; every other code gets the generic failure text.
                    when (it) {
                        30007 -> ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_warning_golden, R.string.error_verify_code_tip)
                        0 -> ToastUtil.showNoNetworkToast()
                        else -> ToastUtil.showWarningToastText("注册失败")
                    }
                })
                showContentPage()
            }
        }
    }

    private fun initInputEvent() {
        phoneInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.deletePhoneNumberEnable.set(s.isNotEmpty())
                // Requesting a code needs a non-empty phone field and checkIsCountdown() to be
                // true. The click handler checks checkIsCountdown() again, so a click is ignored
                // while it returns false.
                viewModel.requestVerifyCodeEnable.set(s.isNotEmpty() && viewModel.checkIsCountdown())
                checkSubmitState()
            }
        })
        codeInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
            }
        })
        passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.deletePasswordEnable.set(s.isNotEmpty())
                checkSubmitState()
            }
        })
    }

    private fun initClickEvent() {
        phoneClear.setOnClickListener { phoneInput.setText("") }
        passwordClear.setOnClickListener { passwordInput.setText("") }
        codeRequest.setOnClickListener {
            if (viewModel.checkIsCountdown()) {
                viewModel.sendSMS(phoneInput.text.toString().trim())
            }
        }
        binding.passwordLabel.setOnClickListener { ActivityNavigator.showUserProtocol(this) }
        binding.phoneLabel.setOnClickListener { ActivityNavigator.showPrivacyPolicy(this) }
        submit.setOnClickListener { view ->
            KeyboardUtil.hideKeyboard(view)
            // Without the agreement box ticked, nothing is sent and no loading dialog opens, so
            // that path needs no dismiss.
            if (binding.agreeCheckBox.isChecked) {
                showLoadingDialog(R.string.dialog_loading_message)
                // Values are trimmed here, while checkSubmitState tests the untrimmed text, so a
                // field holding only spaces enables submit yet is sent as an empty string.
                viewModel.registerUser(phoneInput.text.toString().trim(),
                        codeInput.text.toString().trim(),
                        passwordInput.text.toString().trim())
            } else {
                ToastUtil.showWarningToastText("请阅读并同意隐私政策和用户协议")
            }
        }
    }

    /**
     * Submit is enabled only when all three fields are non-empty; each watcher calls this after
     * its own updates.
     */
    private fun checkSubmitState() {
        viewModel.submitEnable.set(phoneInput.text.toString().isNotEmpty()
                && codeInput.text.toString().isNotEmpty()
                && passwordInput.text.toString().isNotEmpty())
    }

    /**
     * 注册成功（viewModel 发出 CLOSE_DIALOG）：已保存登录信息，做登录后的任务并返回
     */
    override fun closeSelfDialog() {
        // Dismisses the loading dialog opened on submit, then starts the post-login task and tells
        // LoginModel's listeners the login changed, before reporting RESULT_OK and finishing.
        super.closeSelfDialog()
        dismissLoadingDialog()
        LoginSuccessTask.start()
        LoginModel.getInstance().notifyChanged()
        ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_success_golden, R.string.acty_login_dialog_message_login_succeed)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Leaves only afterTextChanged to implement; unlike AbsTextWatcher, its parameters are
     * non-null types.
     */
    private abstract class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
