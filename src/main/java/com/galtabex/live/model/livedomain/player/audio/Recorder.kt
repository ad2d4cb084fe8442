/*
 * Captures microphone chunks from AudioMode.recorder, guarded by isRecording. Each chunk goes to
 * the data callback on a "send mic" context and, separately, becomes a peak decibel level for the
 * volume callback. Set both callbacks before startRecording; their lateinit fields are read per
 * chunk.
 */
package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.log.logDebug
import com.galtabex.live.log.newKcThreadContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class Recorder : IRecorder {

    override var isRecording: Boolean = false

    private lateinit var volumeCallback: (Int) -> Unit
    override fun volumeCallback(callback: (Int) -> Unit) {
        volumeCallback = callback
    }

    private lateinit var dataCallBack: (ByteArray) -> Unit
    override fun dataCallback(callback: (ByteArray) -> Unit) {
        dataCallBack = callback
    }

    override fun startRecording() {
        logDebug("startRecording")
        if (isRecording) {
            return
        }
        isRecording = true

        val context = newKcThreadContext("send mic")
        // Per chunk, two coroutines launch independently, so volume updates don't wait on sending.
        AudioMode.recorder.startRecord { byte ->
            GlobalScope.launch(context) {
                dataCallBack(byte)
            }

            GlobalScope.launch {
                val maxAmplitude = maxAmplitude(byte)
                volumeCallback(maxAmplitude)
            }
        }
    }

    override fun stopRecording() {
        if (!isRecording) {
            return
        }

        isRecording = false
        AudioMode.recorder.stopRecord()
    }


    private val REFERENCE = 0.6

    // Peak sample level in decibels relative to REFERENCE
    fun maxAmplitude(bytes: ByteArray): Int {
        // Starting at 0, only non-negative samples can set the peak.
        var max: Short = 0
        val toShorts = toShorts(bytes)

        for (s in toShorts) {
            if (s >= max) {
                max = s
            }
        }

        // Example: a peak of 6 gives 20 * log10(6 / 0.6) = 20.
        return (20.0 * Math.log10(max / REFERENCE)).toInt()
    }


    fun toShorts(bytes: ByteArray): ShortArray {
        // Two little-endian bytes per sample; an odd trailing byte is dropped.
        val dest = ShortArray(bytes.size / 2)
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(dest)
        return dest
    }


}
