/*
 * Keeps the login-related network calls and the cached login state in one lazily created
 * singleton. A successful login stores the user's details and token in preferences and sets the
 * token cookie. It then calls the caller's listener before notifying this dispatcher's own
 * subscribers through notifyChanged. hasLogin reads only the preference string "vip_login_token",
 * and logout pauses every lesson and material download before it clears stored login data.
 * refreshLoginUserInfo updates the cached uid and nickname, and getSMSCode requests a verification
 * code and shows a success toast.
 */
package com.galtabex.vip.kotlin.account.model

import android.text.TextUtils
import com.galtabex.common.device.AppSession
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.account.model.bean.User
import com.galtabex.vip.common.model.EventDispatcher
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.DialogAwareCallback
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.download.DownloadManager
import com.galtabex.vip.util.AppPrefs as SpUtils
import com.galtabex.vip.util.HashUtils
import com.galtabex.vip.util.KvStore
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.tencent.bugly.crashreport.CrashReport

/**
 * 登录相关数据管理类
 * <p/>
 * <p>请求登录，请求用户信息放这边并且做简单的缓存</p>
 */
class LoginModel
/**
 * Cannot be instanced, and can only be get by getInstance method
 */
private constructor() : EventDispatcher(){


    // The third argument passed to loginParams is always an empty string, and type is empty unless
    // the caller supplies one.
    fun login(phoneNumber: String, pwd: String, type: String="", listener: SuperRetrofit.ResultCallback<User>?) {
        val params = ParamsFactory.loginParams(phoneNumber, pwd, "", type)
        val observable = KCSuperRetrofit.getInstance().defaultService.login(params)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<User> {
            override fun onSuccess(user: User?) {
                CrashReport.setUserId(phoneNumber)

                // The first value is the hashed phone number. User is nullable here, so uid,
                // nickname and token can be saved as null.
                SpUtils.saveLoginDetail(HashUtils.computeHash(phoneNumber), user?.getUid(),
                        user?.getNickName(), phoneNumber, user?.getToken())
                // Uses the same token as the stored login detail, so both stay in step after each
                // login.
                KvStore.setCookies(KvStore.COOKIE_DOMAINS, KvStore.TOKEN_COOKIE_NAME, user?.getToken())

                AppSession.getLoginUid()

                SpUtils.saveDebugPassword(pwd)

                // The caller's listener runs first, and other subscribers hear of the change
                // afterwards.
                listener?.onSuccess(user)
                instance.notifyChanged()
            }

            override fun onError(errorcode: Int, message: String?) {
                // A failed login saves nothing and does not call notifyChanged.
                listener?.onError(errorcode, message)
            }
        })

    }

    // Does not call notifyChanged, so subscribers are not told about the logout by this method.
    fun logout() {
        DownloadManager.LessonDownloadHolder.getInstance().pauseAll()
        DownloadManager.MaterialDownloadHolder.getInstance().pauseAll()

        SpUtils.clearLoginInfo()
        AppSession.clearCache()
        SpUtils.clearDebugPassword()
    }

    fun getToken(): String {
        return SpUtils.getString("vip_login_token")
    }

    fun hasLogin(): Boolean {
        // Any empty token counts as logged out.
        return !TextUtils.isEmpty(getToken())
    }

    fun refreshLoginUserInfo(listener: SuperRetrofit.ResultCallback<User>?) {
        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().getUserInfo(ParamsFactory.emptyParams()),
                DialogAwareCallback(false, object : SuperRetrofit.ResultCallback<User> {
                    override fun onSuccess(data: User) {
                        // The !! throws if the server returns a user without a uid, so the
                        // nickname and password flag are not saved.
                        SpUtils.putLong("uid", data.uid!!)
                        SpUtils.putString("login_nickname", data.nickName)
                        SpUtils.saveNeedPassword(data.needSetPassword)

                        listener?.onSuccess(data)
                        instance.notifyChanged()
                    }

                    override fun onError(errorcode: Int, message: String) {
                        listener?.onError(errorcode, message)
                    }
                }))
    }

    fun getSMSCode(phoneNumber: String, requestListener: SuperRetrofit.ResultCallback<Message>) {

        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().requestSmsCode(ParamsFactory.smsParams(phoneNumber)),
                DialogAwareCallback(false, object : SuperRetrofit.ResultCallback<Message> {
                    override fun onSuccess(data: Message) {
                        // The toast appears before the listener is called.
                        ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_success_golden, R.string.acty_verify_code_request_success)

                        requestListener.onSuccess(data)
                    }

                    override fun onError(errorcode: Int, message: String) {
                        requestListener.onError(errorcode, message)
                    }
                }))
    }


    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance by lazy { LoginModel() }

        @JvmStatic
        fun getInstance() = instance
    }

}
