package com.galtabex.live.model.livedomain.player.audio

/**
 * PCM 播放: 播放时向 dataCallback 索取指定字节数的数据
 */
interface IAudioPlayer {

    fun dataCallback(callback: (size: Int) -> ByteArray)

    fun startPlay()

    fun stopPlay()

    fun release()
}
