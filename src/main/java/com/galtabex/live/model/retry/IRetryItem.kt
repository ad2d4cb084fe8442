/*
 * One attempt that reports success and an optional result.
 */
package com.galtabex.live.model.retry

 interface IRetryItem<R> {
     fun doRequest(callback: (isSuccess: Boolean, result: R?) -> Unit)
}
