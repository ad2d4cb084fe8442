/*
 * Accepts index nodes strictly earlier than the given node whose videoStream is 1; equal timelines
 * fail.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.proto.file.IndexNode
import io.reactivex.functions.Predicate

class EarlierVideoPredicate(private val node: IndexNode) : Predicate<IndexNode> {
    override fun test(it: IndexNode): Boolean {
        return it.timeline < node.timeline && it.videoStream == 1
    }
}
