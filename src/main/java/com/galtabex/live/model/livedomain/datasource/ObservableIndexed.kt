/*
 * Re-emits each item of the source paired with a running position, as (index, item). The index is
 * a field of the observable, not of each subscription, so it is never reset and a later subscriber
 * continues the count. MapObserver applies the pairing both in normal onNext and in fused poll, so
 * the index advances either way.
 */
package com.galtabex.live.model.livedomain.datasource

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.internal.fuseable.HasUpstreamObservableSource
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.BasicFuseableObserver

/**
 * add position tag.
 */
class ObservableIndexed<T>(val source: ObservableSource<T>) : Observable<Pair<Int, T>>(),
        HasUpstreamObservableSource<T> {

    private var index: Int = 0

    override fun source(): ObservableSource<T> {
        return source
    }

    override fun subscribeActual(observer: Observer<in Pair<Int, T>>) {
        source.subscribe(MapObserver(observer, Function { Pair(this.index++, it) }))
    }

    class MapObserver<T, U>(
            actual: Observer<in U>,
            val mapper: Function<in T, U>
    ) : BasicFuseableObserver<T, U>(actual) {

        override fun onNext(t: T) {
            if (done) {
                return
            }

            // In fused mode the item is already queued upstream; the null only signals downstream
            // to call poll.
            if (sourceMode != NONE) {
                downstream.onNext(null)
                return
            }

            val u: U

            try {
                // A null or throwing mapper goes to fail, which disposes upstream and sends
                // onError instead of the item.
                u = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.")
            } catch (e: Throwable) {
                fail(e)
                return
            }

            downstream.onNext(u)
        }

        override fun requestFusion(mode: Int): Int {
            // Passes fusion through unless downstream asks for a thread boundary, since the mapper
            // must not move threads.
            return transitiveBoundaryFusion(mode)
        }

        @io.reactivex.annotations.Nullable
        @Throws(Exception::class)
        override fun poll(): U? {
            // Values come from the fused upstream queue; the mapper runs here, and a null means
            // the queue is empty.
            val v = qd.poll()
            return if (v != null) ObjectHelper.requireNonNull<U>(mapper.apply(v), "The mapper function returned a null value.") else null
        }
    }
}
