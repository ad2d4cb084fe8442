package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.functions.Predicate

/**
 * Keeps actions strictly later than the given action's timeline; one at the same timeline is
 * dropped unless its protocol is listed.
 */
class ActionAfterWipePredicate(private val action: LiveAction<*>) : Predicate<LiveAction<*>> {
    override fun test(it: LiveAction<*>): Boolean {
        // The listed protocols always pass; any other action must come after the wipe
        return  (it.protocolId == 31001
                || it.protocolId == 31302
                || it.protocolId == 31301
                || it.protocolId == 31303
                || it.protocolId == 31401
                || it.basePb!!.timeLine > action.basePb!!.timeLine)
    }
}
