/*
 * Accepts protocol 30031 actions at or before the given action's timeline whose payload, read as
 * DownVideoStart, has streamId 1.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.log.doAs
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.proto.message.DownVideoStart
import io.reactivex.functions.Predicate

class DownVideoStartPredicate(private val action: LiveAction<*>) : Predicate<LiveAction<*>> {
    override fun test(it: LiveAction<*>): Boolean {
        return it.protocolId == 30031
                && it.basePb!!.timeLine <= action.basePb!!.timeLine
                && (it.PB!!.doAs<DownVideoStart>())
                    .streamId == 1
    }
}
