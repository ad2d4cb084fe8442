/*
 * Receives actions that must be released on the playback timeline, and drops all pending ones.
 */
package com.galtabex.live.model.livedomain.playback

import com.galtabex.live.model.bean.LiveAction

/**
 * 暂存需要按播放时间线分发的消息
 */
interface ActionContainer {

    fun putAction(action: LiveAction<Any>)

    fun cleanActions()
}
