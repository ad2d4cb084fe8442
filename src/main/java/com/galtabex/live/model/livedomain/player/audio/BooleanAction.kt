/*
 * A shared Boolean handler whose invocation ignores its argument entirely.
 */
package com.galtabex.live.model.livedomain.player.audio

internal object BooleanAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
