/*
 * Adapts an RxJava Action so that running it completes the wrapped emitter.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action

class CompleteAction(private val emitter: ObservableEmitter<*>) : Action {

    override fun run() {
        emitter.onComplete()
    }
}
