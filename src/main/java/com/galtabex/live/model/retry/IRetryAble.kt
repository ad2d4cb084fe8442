/*
 * Declares a request that runs through a list of retry items. doRequest turns each datum into an
 * item, keeping their order, logs both counts and starts a new RetryAble.
 */
package com.galtabex.live.model.retry

import com.galtabex.live.log.log

interface IRetryAble<R> {

    var retryItems: ArrayList<IRetryItem<R>>

    fun realDoRequest(callback: (R?) -> Unit)

    companion object {
        fun <R, D> doRequest(datas: List<D>, conversion: (D) -> IRetryItem<R>, callback: (R?) -> Unit) {
            val retry = RetryAble<R>().also { r ->
                datas.forEach { r.retryItems.add(conversion(it)) }
            }
            log(this.javaClass.name, "retry count:${retry.retryItems.size} datas:${datas.size}")
            retry.realDoRequest(callback)
        }
    }
}
