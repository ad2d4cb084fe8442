package com.galtabex.live.model.livedomain.playback

/**
 * 按播放器的时间线分发消息: 时间线走到消息的时间时才把消息交给监听者
 */
interface ActionLooper : ActionContainer {

    fun setRunning(running: Boolean)

    /**
     * Running alone does not let messages flow; see isCanPlay.
     */
    fun isRunning(): Boolean

    /**
     * 是否可以随时间线播放 (运行中且播放器在播放)
     */
    fun isCanPlay(): Boolean

    /**
     * 播放器缓冲时, 时间线停住, 已收到的消息立即分发
     */
    fun onPlayerBuffering()

    fun release()
}
