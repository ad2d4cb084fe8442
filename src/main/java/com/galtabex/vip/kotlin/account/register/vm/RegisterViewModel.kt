/*
 * Backs a phone-number registration screen with data-bound fields, an SMS code request, a resend
 * countdown and the registration call. A successful SMS request disables the resend button and
 * starts mCountDown on the base handler. mCountDown reschedules itself each second until space
 * reaches zero, then resets it to 61. onDestroy cancels that chain. Registration saves the
 * returned login on success and reports failures through a one-shot event.
 */
package com.galtabex.vip.kotlin.account.register.vm

import android.databinding.ObservableField
import android.text.TextUtils
import com.galtabex.common.device.AppSession
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.DialogAwareCallback
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.account.register.bean.RegisterUserBean
import com.galtabex.vip.util.AppPrefs
import com.galtabex.vip.util.HashUtils

class RegisterViewModel : BaseViewModel() {

    /**
     * 界面绑定字段
     */
    var phoneNumberStr = ObservableField("")
    var requestVerifyCodeStr = ObservableField<String>()
    var requestVerifyCodeEnable = ObservableField<Boolean>()
    var deletePasswordEnable = ObservableField<Boolean>()
    var deletePhoneNumberEnable = ObservableField<Boolean>()
    var submitEnable = ObservableField<Boolean>()

    /**
     * 倒计时
     */
    private var space = 61

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending tick so mCountDown stops updating fields after destruction.
        handler.removeCallbacks(mCountDown)
    }

    /**
     * 是否未处于倒计时状态
     */
    fun checkIsCountdown(): Boolean {
        // 61 is the idle value: the countdown lowers it and restores 61 when it reaches zero.
        return space == 61
    }

    fun sendSMS(tel: String) {
        LoginModel.getInstance().getSMSCode(tel, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(message: Message?) {
                requestVerifyCodeEnable.set(false)
                requestVerifyCodeStr.set("${space}S后重发")
                // The text says 61, but the first tick runs at once and shows 60. Later ticks
                // follow every 1000 ms.
                handler.post(mCountDown)
                pageLiveData.value = PageLiveData.NORMAL
            }

            // No countdown starts on failure, and the button fields keep their values.
            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.NORMAL
            }
        })
    }

    /**
     * 倒计时任务，每秒刷新一次按钮文字
     */
    private val mCountDown = object : Runnable {
        override fun run() {
            // It decrements first, then drops any other queued copy, so only one chain advances
            // space.
            space--
            handler.removeCallbacks(this)
            if (space == 0) {
                // After about 60 ticks, the button is enabled only if a phone number is entered.
                requestVerifyCodeEnable.set(!TextUtils.isEmpty(phoneNumberStr.get()))
                requestVerifyCodeStr.set("获取验证码")
                space = 61
            } else {
                requestVerifyCodeEnable.set(false)
                requestVerifyCodeStr.set("${space}S后重发")
                handler.postDelayed(this, 1000)
            }
        }
    }


    /**
     * Carries the server error code of a failed registration as a one-shot event.
     */
    val registerFailLiveData = SingleLiveEvent<Int>()

    fun registerUser(tel: String, code: String, pwd: String) {
        SuperRetrofit.sendRequestCall(
                SuperRetrofit.getRequest()
                        .register(ParamsFactory.registerParams(tel, pwd, code, "")),
                DialogAwareCallback(false, object : SuperRetrofit.ResultCallback<RegisterUserBean> {
                    override fun onSuccess(bean: RegisterUserBean?) {
                        // The login is stored under a hash of the phone number. A null bean passes
                        // null uid, nickname and token.
                        AppPrefs.saveLoginDetail(HashUtils.computeHash(tel), bean?.uid, bean?.nickName, tel, bean?.token)
                        AppSession.getLoginUid()
                        pageLiveData.setValue(PageLiveData.CLOSE_DIALOG)
                    }

                    override fun onError(code: Int, msg: String?) {
                        registerFailLiveData.value = code
                    }

                })
        )
    }

}
