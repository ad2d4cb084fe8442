/*
 * Sends a free-subscribe request for a course with a phone number and verification code, then
 * hands the outcome to the caller's callback. The request uses the shared default service, and the
 * wrapper callback passes results through unchanged.
 */
package com.galtabex.vip.kotlin.freesubscribe.model

import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.freesubscribe.model.bean.SubscribeMessage

class FreeSubscribeModel {

    fun getSubscribe(courseId: String, tel: String, verifyCode: String,
                     listener: SuperRetrofit.ResultCallback<SubscribeMessage>) {
        val service = KCSuperRetrofit.getInstance().defaultService
        val params = ParamsFactory.courseContactParams(courseId, tel, verifyCode)
        val observable = service.freeSubscribe(params)
        // Success data may be null and is forwarded as is, and the error code and message reach
        // the listener untouched.
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<SubscribeMessage>{
            override fun onSuccess(data: SubscribeMessage?) {
                listener.onSuccess(data)
            }

            override fun onError(errorcode: Int, message: String?) {
                listener.onError(errorcode, message)
            }
        })
    }
}
