/*
 * Turns a list of actions into an Observable that emits them in list order and then completes; an
 * empty list completes at once.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservableFunction : Function<List<LiveAction<*>>, Observable<LiveAction<*>>> {
    override fun apply(t: List<LiveAction<*>>): Observable<LiveAction<*>> {
        return toActions(t)
    }

    fun toActions(it: List<LiveAction<*>>): Observable<LiveAction<*>> {
        return Observable.fromIterable(it)
    }
}
