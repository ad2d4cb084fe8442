/*
 * Adapts the ResultCallback interface so implementers handle failures as one Throwable. The
 * default two-argument onError builds a message such as "errorcode:500 message:null" and passes it
 * to the one-argument form.
 */
package com.galtabex.live.model.http.callback

import com.galtabex.live.model.http.RetrofitClient

/**
 * 请求回调: 失败以异常的形式交出
 */
interface HttpCallback<T> : RetrofitClient.ResultCallback<T> {

    fun onError(e: Throwable)

    override fun onError(errorCode: Int, errorMsg: String?) {
        onError(Throwable("errorcode:$errorCode message:$errorMsg"))
    }
}
