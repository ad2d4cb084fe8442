/*
 * Picks the action stream to emit from a boolean flag.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.Maybe

class ConditionalSwitchFunction(private val wipeSource: Maybe<LiveAction<*>>,
                                private val actions: Observable<LiveAction<*>>)
    : Function<Boolean, ObservableSource<out LiveAction<*>>> {

    override fun apply(t: Boolean): ObservableSource<out LiveAction<*>> {
        return selectSource(t)
    }

    fun selectSource(it: Boolean): ObservableSource<out LiveAction<*>> {
        return if (!it) {
            // On false, waits for the single action from wipeSource and then passes only the
            // actions that ActionAfterWipePredicate accepts for it; an empty Maybe gives no
            // output.
            wipeSource.toObservable()
                    .flatMap { actions.filter(ActionAfterWipePredicate(it)) }
        } else {
            // On true, every action passes unfiltered.
            actions
        }
    }
}
