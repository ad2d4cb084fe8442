/*
 * Binds a new phone number through SMS verification, driven by LoginViewModel. Requesting a code
 * disables its button. The SMS success result starts a countdown on the view model's handler that
 * re-enables the button when it ends, and a failure re-enables it at once. Submitting calls
 * setMobile. A non-null result returns the number and token as extras with RESULT_OK and finishes,
 * and a null result shows a warning and re-enables submit. The text watchers recompute both
 * buttons' enabled states from the inputs and countDown.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.login.LoginViewModel
import com.galtabex.vip.util.ToastUtil
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import kotlinx.android.synthetic.main.activity_modify_phone_number.*

/**
 * 修改（绑定）手机号：短信验证新手机号后提交 /api/user/setMobile，
 * 返回 key_phone_number（新手机号）和 KEY_MOBILE_TOKEN（服务器给的手机号凭证）
 */
class ModifyPhoneNumberActivity : AbsKCActivity<LoginViewModel>() {

    companion object {
        /** 两次获取验证码的间隔，秒 */
        private const val COUNT_DOWN_SECONDS = 60
    }

    /** 重新获取验证码前剩余的秒数，0 表示没有在倒计时 */
    private var countDown = 0

    // Each run decrements countDown, then either shows the remaining seconds and reposts itself
    // one second later, or resets the label and recomputes the button state.
    private val countDownTask = object : Runnable {
        override fun run() {
            countDown--
            if (countDown <= 0) {
                // Clamped so the == 0 test in checkRequestCodeState passes even if the value went
                // below zero.
                countDown = 0
                modify_phone_verify_code_request.text = getString(R.string.acty_register_verify_code_request_txt)
                checkRequestCodeState()
            } else {
                modify_phone_verify_code_request.text = "${countDown}S后重发"
                viewModel.handler.postDelayed(this, 1000)
            }
        }
    }

    override fun isDatabindingInflate(): Boolean = false

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<LoginViewModel> {
        return object : BaseActivity.ActivityDelegate<LoginViewModel> {
            override fun getViewModelClazz(): Class<LoginViewModel> = LoginViewModel::class.java

            override fun getContentId(): Int = R.layout.activity_modify_phone_number

            override fun init(savedInstanceState: Bundle?) {
                modifyTitle("修改手机号")
                // Both buttons start disabled; the text watchers enable them once the inputs allow
                // it.
                modify_phone_verify_code_request.isEnabled = false
                modify_phone_submit.isEnabled = false
                initInputEvent()
                initClickEvent()
                observeResults()
                showContentPage()
            }
        }
    }

    override fun onDestroy() {
        // The handler belongs to the view model, so the pending task is removed before this
        // activity and its views go away.
        viewModel.handler.removeCallbacks(countDownTask)
        super.onDestroy()
    }

    private fun observeResults() {
        viewModel.sendSMSSuccessMutableLiveData.observe(this, Observer {
            // One extra second because the first run is posted immediately and decrements first:
            // 61 becomes 60, showing "60S后重发", and 60 one-second runs later it reaches 0.
            countDown = COUNT_DOWN_SECONDS + 1
            // Removing first ensures a second success does not start a second chain that would
            // count down twice per second.
            viewModel.handler.removeCallbacks(countDownTask)
            viewModel.handler.post(countDownTask)
            modify_phone_verify_code.requestFocus()
        })
        viewModel.sendSMSFailMutableLiveData.observe(this, Observer {
            // The request button was disabled on click; resetting countDown and recomputing lets
            // the user retry at once.
            countDown = 0
            checkRequestCodeState()
        })
        viewModel.setMobileResult.observe(this, Observer {
            dismissLoadingDialog()
            // A null result means failure. Submit was disabled on click, so it is recomputed from
            // the inputs.
            if (it == null) {
                ToastUtil.showWarningToastText("修改手机号失败")
                checkSubmitState()
                return@Observer
            }
            val data = Intent()
            // The number is read from the field when the result arrives.
            data.putExtra("key_phone_number", modify_phone_number.text.toString().trim())
            data.putExtra("KEY_MOBILE_TOKEN", it.mobileToken)
            setResult(Activity.RESULT_OK, data)
            finish()
        })
    }

    private fun initClickEvent() {
        modify_phone_verify_code_request.setOnClickListener {
            // When checkTelPhoneTrue rejects the number, no request is sent and the button stays
            // enabled.
            if (viewModel.checkTelPhoneTrue(modify_phone_number)) {
                modify_phone_verify_code_request.isEnabled = false
                viewModel.sendVerifyCodeRequest(modify_phone_number.text.toString().trim())
            }
        }
        modify_phone_submit.setOnClickListener { view ->
            KeyboardUtil.hideKeyboard(view)
            if (viewModel.checkTelPhoneTrue(modify_phone_number)) {
                // Disabled until setMobileResult arrives, preventing a double submit.
                modify_phone_submit.isEnabled = false
                showLoadingDialog(R.string.dialog_submit_message)
                viewModel.setMobile(modify_phone_number.text.toString().trim(), modify_phone_verify_code.text.toString().trim())
            }
        }
    }

    private fun initInputEvent() {
        modify_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Phone edits affect both buttons; code edits (below) affect only submit.
                checkRequestCodeState()
                checkSubmitState()
            }
        })
        modify_phone_verify_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
            }
        })
    }

    /**
     * 不在倒计时并且填了手机号时才能获取验证码
     */
    private fun checkRequestCodeState() {
        // With countDown at 30 the button stays disabled whatever number is typed.
        modify_phone_verify_code_request.isEnabled = countDown == 0 && modify_phone_number.text.toString().isNotEmpty()
    }

    private fun checkSubmitState() {
        // Only non-emptiness is checked here; the number's format is checked on click by
        // checkTelPhoneTrue.
        modify_phone_submit.isEnabled = modify_phone_number.text.toString().isNotEmpty()
                && modify_phone_verify_code.text.toString().isNotEmpty()
    }
}
