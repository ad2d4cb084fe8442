/*
 * Combines a start node and an end node into one Pair for RxJava operators that take a BiFunction,
 * such as zip; the first argument becomes first.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.proto.file.IndexNode
import io.reactivex.functions.BiFunction

object PairNodesFunction : BiFunction<IndexNode, IndexNode, Pair<IndexNode, IndexNode>> {
    override fun apply(start: IndexNode, end: IndexNode): Pair<IndexNode, IndexNode> {
        return toNodePair(start, end)
    }

    fun toNodePair(start: IndexNode, end: IndexNode): Pair<IndexNode, IndexNode> {
        return start to end
    }
}
