/*
 * Accepts index nodes whose timeline lies between the start and end nodes inclusive: with 10 and
 * 20, both 10 and 20 pass, while 21 fails.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.proto.file.IndexNode
import io.reactivex.functions.Predicate

class InRangePredicate(private val start: IndexNode, private val end: IndexNode) : Predicate<IndexNode> {
    override fun test(it: IndexNode): Boolean {
        return it.timeline >= start.timeline && it.timeline <= end.timeline
    }
}
