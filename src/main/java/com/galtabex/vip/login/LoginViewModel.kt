/*
 * Holds the state and network calls for both login tabs: it requests SMS codes and logs in through
 * LoginModel, binds a phone number through KCSuperRetrofit, and validates input fields. Results go
 * out through MutableLiveData fields that the views observe, plus the base page LiveData, which
 * receives CLOSE_PAGE after a successful login and ERROR after a failed one. Values are assigned
 * with value rather than postValue, so the network callbacks have to arrive on the main thread.
 * The validation helpers show a toast and focus the rejected field whenever a check fails.
 */
package com.galtabex.vip.login

import android.arch.lifecycle.MutableLiveData
import android.widget.EditText
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.Logger2
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.account.model.bean.User
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.account.LoginSuccessTask
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.vipClass.bean.SetMobileResult
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.util.InputValidator as Validator

class LoginViewModel : BaseViewModel() {
    /**
     * A successful SMS request publishes the returned Message here, and a failed one publishes its
     * error code on the next field.
     */
    val sendSMSSuccessMutableLiveData = MutableLiveData<Message>()
    val sendSMSFailMutableLiveData = MutableLiveData<Int>()
    // 是否是第一次点击获取验证码
    var isFirstGetVerifyCodeFlag = true
    // 登录结果 (true 登陆成功)
    var loginResult = MutableLiveData<Boolean>()

    // 设置手机号结果
    val setMobileResult = MutableLiveData<SetMobileResult>()


    /**
     * 发送验证码获取请求
     */
    fun sendVerifyCodeRequest(phoneNumber: String) {
        // Both outcomes clear isFirstGetVerifyCodeFlag, so the flag stays true only until the
        // first request finishes, whether it succeeded or not.
        LoginModel.getInstance().getSMSCode(phoneNumber, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(data: Message) {
                isFirstGetVerifyCodeFlag = false
                sendSMSSuccessMutableLiveData.value = data
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                isFirstGetVerifyCodeFlag = false
                sendSMSFailMutableLiveData.value = errorCode
                Logger2.logWarningWithTag(getTag(), "sendVerifyCodeRequest fail error = $errorCode")
            }
        })
    }

    /**
     * 登录
     * phoneNumber: 手机号
     * pwd: 密码
     * type: 登录方式
     */
    fun login(phoneNumber: String, pwd: String, type: String = "") {
        // When the caller gives no type, an empty string is forwarded unchanged.
        LoginModel.getInstance().login(phoneNumber, pwd, type, object : SuperRetrofit.ResultCallback<User> {
            override fun onSuccess(data: User?) {
                with(KcApplication.sApp) {
                    ToastUtil.showToastResId(this.appContext, R.drawable.ic_toast_success_golden, R.string.acty_login_dialog_message_login_succeed)
                }

                // 登录成功处理启动类
                LoginSuccessTask.start()

                // This is set before CLOSE_PAGE because LiveData delivers synchronously, which
                // lets LoginActivity set its result before the page closes.
                loginResult.value = true

                getPageLiveData().value = PageLiveData.CLOSE_PAGE
            }

            override fun onError(errorCode: Int, s: String?) {
                // ERROR is posted first, and then the toast is picked by code: 30003 shows the
                // name-or-password error, 30007 the verification code error, and 30009 the
                // name-not-found message. Any other code, for example 500, falls through to the
                // no-network toast.
                getPageLiveData().value = PageLiveData.ERROR
                with(KcApplication.sApp) {
                    when (errorCode) {
                        30003 -> {
                            ToastUtil.showToastResId(this.appContext, R.drawable.ic_toast_warning_golden, R.string.acty_login_dialog_message_loginname_or_password_error)
                        }
                        30007 -> {
                            ToastUtil.showToastResId(this.appContext, R.drawable.ic_toast_warning_golden, R.string.error_verify_code_tip)
                        }

                        30009 -> {
                            ToastUtil.showToastResId(this.appContext, R.drawable.ic_toast_warning_golden, R.string.acty_login_dialog_message_loginname_not_exists)
                        }

                        else -> {
                            ToastUtil.showNoNetworkToast()
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the validator's verdict unchanged. On false it shows the password tip and focuses
     * the field, and a null field skips the focus step.
     */
    fun checkPasswordTrue(pwdEditText: EditText?): Boolean {
        val pwdValideStr = Validator.isValidPassword(pwdEditText)
        if (!pwdValideStr) {
            with(KcApplication.sApp) {
                ToastUtil.showToastResId(this.appContext, R.drawable.ic_toast_warning_golden, R.string.error_password_tip)
            }
            pwdEditText?.requestFocus()
        }
        return pwdValideStr
    }

    /**
     * Follows the same pattern for the phone field: on failure it shows a fixed toast and focuses
     * the field.
     */
    fun checkTelPhoneTrue(phoneEditText: EditText?): Boolean {
        val telphone = Validator.isValidPhone(phoneEditText)
        if (!telphone) {
            with(KcApplication.sApp) {
                ToastUtil.showToastTip(this.appContext, R.drawable.ic_toast_warning_golden, "请输入正确手机号")
            }
            phoneEditText?.requestFocus()
        }
        return telphone
    }

    /**
     * An error is published as null, so observers cannot tell a failed request apart from a
     * success with an empty body.
     */
    fun setMobile(phoneNumber: String, code: String) {
        val request = KCSuperRetrofit.getInstance().defaultService.setMobile(phoneNumber, code)
        KCSuperRetrofit.getInstance().requestWithCallback(request,object : SuperRetrofit.ResultCallback<SetMobileResult?> {
            override fun onSuccess(data: SetMobileResult?) {
                setMobileResult.value = data
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                setMobileResult.value = null
            }
        })
    }
}
