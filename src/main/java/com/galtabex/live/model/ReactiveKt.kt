/*
 * Flattens a stream of lists into a stream of their elements.
 */
package com.galtabex.live.model

import io.reactivex.Observable

fun <T> Observable<List<T>>.fromList(): Observable<T> {
    return this.flatMap {
        Observable.fromIterable(it)
    }
}
