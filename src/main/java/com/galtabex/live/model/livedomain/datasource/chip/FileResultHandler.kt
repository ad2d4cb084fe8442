/*
 * Turns a nullable file result into emitter signals.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import io.reactivex.ObservableEmitter
import java.io.File

class FileResultHandler(private val emitter: ObservableEmitter<in File>) : (File?) -> Unit {
    override fun invoke(it: File?) {
        handleFile(it)
    }

    fun handleFile(it: File?) {
        if (it != null) {
            emitter.onNext(it)
        } else {
            emitter.onError(Throwable("download signal fail"))
        }
        // This runs after onError too; RxJava ignores further terminal signals once the emitter
        // has ended.
        emitter.onComplete()
    }
}
