/*
 * Microphone capture contract: register the volume (dB) and PCM chunk callbacks, then switch
 * capture with startRecording and stopRecording.
 */
package com.galtabex.live.model.livedomain.player.audio

/**
 * 麦克风录音
 */
interface IRecorder {

    var isRecording: Boolean

    /**
     * 每段录音的音量 (dB)
     */
    fun volumeCallback(callback: (Int) -> Unit)

    /**
     * 每段录音的 PCM 数据
     */
    fun dataCallback(callback: (ByteArray) -> Unit)

    fun startRecording()

    fun stopRecording()
}
