/*
 * Stateless predicate that passes only actions with protocol id 31103.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.functions.Predicate

object Protocol31103Filter : Predicate<LiveAction<*>> {

    override fun test(it: LiveAction<*>): Boolean {
        return it.protocolId == 31103
    }
}
