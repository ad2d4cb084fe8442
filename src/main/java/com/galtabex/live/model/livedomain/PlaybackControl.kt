/*
 * Adds release and stop to an ActionContainer.
 */
package com.galtabex.live.model.livedomain

import com.galtabex.live.model.livedomain.playback.ActionContainer

interface PlaybackControl : ActionContainer {
    fun release()
    fun stop()
}
