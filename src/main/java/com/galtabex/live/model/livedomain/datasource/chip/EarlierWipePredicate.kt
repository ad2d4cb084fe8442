/*
 * Accepts protocol 31001 actions whose timeline is strictly earlier than the given action's; an
 * equal timeline fails.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.functions.Predicate

class EarlierWipePredicate(private val action: LiveAction<*>) : Predicate<LiveAction<*>> {
    override fun test(it: LiveAction<*>): Boolean {
        return it.protocolId == 31001 && it.basePb!!.timeLine < action.basePb!!.timeLine
    }
}
