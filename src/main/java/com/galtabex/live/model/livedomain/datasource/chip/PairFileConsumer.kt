/*
 * Emits the pair's first value together with a received file, which may be null. The pair's second
 * value is never used, and the emitter is never completed here.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.io.File

class PairFileConsumer<out T>(private val emitter: ObservableEmitter<in Pair<T, File?>>,
                              private val pair: Pair<T, Any>) : Consumer<File?> {

    override fun accept(t: File?) {
        emitResult(t)
    }

    fun emitResult(file: File?) {
        emitter.onNext(pair.first to file)
    }

}
