/*
 * Forwards each received Throwable to the wrapped emitter as its error, which ends the stream.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ErrorConsumer(private val emitter: ObservableEmitter<*>) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        emitError(t)
    }

    fun emitError(e: Throwable) {
        emitter.onError(e)
    }
}
