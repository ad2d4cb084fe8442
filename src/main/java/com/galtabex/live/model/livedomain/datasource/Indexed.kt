/*
 * Extension operators that pair each emission with an index and restore index order after the
 * pairs have been processed out of order.
 */
package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.log.log
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins

typealias IndexedData<T> = Pair<Int, T>

fun <T> Observable<IndexedData<T>>.sortByIndex(): Observable<T> {
    // sorted holds every pair until upstream completes, so nothing reaches downstream from a
    // stream that never completes.
    return this.sorted { o1, o2 ->
        o1.first - o2.first
    }.map { (index, objects) ->
        log(javaClass.name, "sortByIndex:$index")
        objects
    }
}

fun <D> Observable<D>.indexed(): Observable<IndexedData<D>> {
    return RxJavaPlugins.onAssembly(ObservableIndexed(this))
}
