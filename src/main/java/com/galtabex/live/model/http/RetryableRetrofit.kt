/*
 * Sends one API request through IRetryAble.doRequest, giving it a host list and a factory that
 * makes one IRetryItem per host. Each item builds the ApiService for its host, makes a fresh Call
 * from the caller's createCall with the fixed params, and runs it through createRequest. The final
 * RequestResult, or its absence, is routed to the caller's ResultCallback.
 */
package com.galtabex.live.model.http

import com.galtabex.live.AppConfig
import com.galtabex.live.log.doLog
import com.galtabex.live.model.http.ApiService as Request
import com.galtabex.live.model.http.RetrofitClient as SuperRetrofit
import com.galtabex.live.model.http.bean.BaseApi
import com.galtabex.live.model.retry.IRetryAble
import com.galtabex.live.model.retry.IRetryItem
import io.reactivex.Observable
import retrofit2.Call

class RetryableRetrofit<D>(
    private val params: Map<String, String>,
    private val createCall: (service: Request, params: Map<String, String>) -> Call<BaseApi<D>>
) {

    companion object {
        fun <D> sendRequest(params: Map<String, String>,
                            createCall: (service: Request, params: Map<String, String>) -> Call<BaseApi<D>>,
                            requestListener: SuperRetrofit.ResultCallback<D>) {
            // Convenience entry point that builds a one-off instance and sends the request
            // straight away.
            RetryableRetrofit(params, createCall).sendRequest(requestListener)
        }

    }

    // One entry per attempt; the same host is tried up to three times
    private val hosts = if (AppConfig.AppContext.isTestEnv())
        arrayListOf(AppConfig.AppContext.getTestHost(), AppConfig.AppContext.getTestHost(), AppConfig.AppContext.getTestHost())
    else
        arrayListOf(AppConfig.AppContext.getOnlineHost(), AppConfig.AppContext.getOnlineHost(), AppConfig.AppContext.getOnlineHost())

    fun sendRequest(requestListener: SuperRetrofit.ResultCallback<D>) {
        IRetryAble.doRequest(hosts, { url ->
            object : IRetryItem<RequestResult<D>> {
                override fun doRequest(callback: (success: Boolean, result: RequestResult<D>?) -> Unit) {
                    doLog(javaClass.name, "retry:$url")
                    val apiService = SuperRetrofit.getApiForUrl(url)
                    // A new Call is built for each attempt because a Retrofit Call can be executed
                    // only once; an Observable error reports failure with no result.
                    createRequest(createCall(apiService, params)).subscribe({
                        callback(it.success, it)
                    }, {
                        doLog(javaClass.name, "error : ${it.message}")
                        callback(false, null)
                    })
                }
            }
        }, { result ->
            if (result != null) {
                if (result.success) requestListener.onSuccess(result.data)
                else requestListener.onError(result.errorcode, result.message)
            } else {
                // Reached when the retry helper ends with a null result, which the Observable
                // error path above produces; it is reported as error code 0.
                requestListener.onError(0, "result = null")
            }
        })
    }

    /**
     * Both client callbacks emit one RequestResult and complete, so server errors arrive as onNext
     * with success false and keep their code and message; a null message becomes an empty string.
     */
    private fun createRequest(call: Call<BaseApi<D>>): Observable<RequestResult<D>> {
        return Observable.create {
            SuperRetrofit.request(call, object : SuperRetrofit.ResultCallback<D> {
                override fun onSuccess(data: D) {
                    it.onNext(RequestResult(true, data))
                    it.onComplete()
                }

                override fun onError(errorcode: Int, message: String?) {
                    it.onNext(RequestResult(false, null, errorcode, message ?: ""))
                    it.onComplete()
                }
            })

        }
    }

}
