/*
 * Holds the free booking form's button states as observable fields and reports request results
 * through LiveData. requestVerifyCode sends the SMS request and posts true or false.
 * submitSubscribe disables the submit button while the booking request runs, re-enables it on
 * either outcome, and either posts the result or shows an error toast picked by the error code.
 */
package com.galtabex.vip.kotlin.freesubscribe.vm

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.freesubscribe.model.FreeSubscribeModel
import com.galtabex.vip.kotlin.freesubscribe.model.bean.SubscribeMessage
import com.galtabex.vip.util.ToastUtil

/**
 * 免费预约课程：获取短信验证码，提交手机号和验证码预约（api/class/booking）
 */
class FreeSubscribeViewModel : BaseViewModel() {

    /** 获取验证码按钮是否可点 */
    val verifyCodeEnabled = ObservableField<Boolean>(false)

    /** 获取验证码按钮上的文字（倒计时时显示剩余秒数） */
    val verifyCodeText = ObservableField<String>(KcApplication.sApp.getString(R.string.acty_register_verify_code_request_txt))

    /** 预约按钮是否可点 */
    val submitEnabled = ObservableField<Boolean>(false)

    /** 获取验证码的结果：true 已发送 */
    val verifyCodeResult = MutableLiveData<Boolean>()

    /** 预约成功 */
    val subscribeResult = MutableLiveData<SubscribeMessage>()

    /**
     * One model is used for every booking request this view model makes.
     */
    private val model = FreeSubscribeModel()

    fun requestVerifyCode(phoneNumber: String) {
        LoginModel.getInstance().getSMSCode(phoneNumber, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(data: Message?) {
                // The server's Message is ignored; observers only learn that the send succeeded.
                verifyCodeResult.value = true
            }

            override fun onError(errorCode: Int, msg: String?) {
                // The error code and message are dropped here, so observers only see false.
                verifyCodeResult.value = false
            }
        })
    }

    fun submitSubscribe(courseId: String, phoneNumber: String, verifyCode: String) {
        // Disabling submit while the request is in flight keeps it from being sent twice.
        submitEnabled.set(false)
        model.getSubscribe(courseId, phoneNumber, verifyCode, object : SuperRetrofit.ResultCallback<SubscribeMessage> {
            override fun onSuccess(data: SubscribeMessage?) {
                submitEnabled.set(true)
                // A null response is replaced by an empty SubscribeMessage, so observers always
                // receive a non-null value on success.
                subscribeResult.value = data ?: SubscribeMessage()
            }

            override fun onError(errorCode: Int, msg: String?) {
                submitEnabled.set(true)
                // Code 30007 shows the verify-code error tip and 0 shows the no-network toast. Any
                // other code shows the server message, or "预约失败" if there is none.
                when (errorCode) {
                    30007 -> ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_warning_golden, R.string.error_verify_code_tip)
                    0 -> ToastUtil.showNoNetworkToast()
                    else -> ToastUtil.showWarningToastText(msg ?: "预约失败")
                }
            }
        })
    }
}
