/*
 * Runs the items one at a time and moves on only when the current one fails. The callback gets the
 * first success, or the result of the last item if every item fails.
 */
package com.galtabex.live.model.retry

import com.galtabex.live.log.log

class RetryAble<R> : IRetryAble<R> {

    /**
     * Index of the item being tried; it only ever increases.
     */
    private var position = 0

    override var retryItems = ArrayList<IRetryItem<R>>()

    override fun realDoRequest(callback: (R?) -> Unit) {
        retryItems[position].doRequest { success, result ->
            if (success) {
                callback(result)
            } else {
                log(this.javaClass.name, "retry ${position} ${retryItems[position]} all:${retryItems.lastIndex}")
                if (position < retryItems.lastIndex) {
                    position++
                    realDoRequest(callback)
                } else {
                    // 所有条目都试过也没成功，只好返回最后的结果
                    callback(result)
                }
            }
        }
    }
}
