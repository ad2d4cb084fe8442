/*
 * Wraps a WebrtcInterface canceller. Construction loads the webrtc_echo library and opens the
 * canceller at 48000. After that, processSpeaker feeds it played-back audio, and processMic passes
 * each microphone buffer through it and returns the result. firstMic and firstSpeaker record the
 * time of the first call on each side, and reset clears them so those first times are logged
 * again. release closes the canceller and clears inited so that initEcho can open it again.
 */
package com.galtabex.live.model.livedomain.player.audio.echo

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.galtabex.live.AppConfig
import com.galtabex.live.echo.WebrtcInterface
import com.galtabex.live.log.doLog

/**
 * echo canceller
 */
class EchoCancellerOperator {
    val echoCanceller = WebrtcInterface()
    private val tag = "SpeexDspInterface"
    val buffer: Int = 480
    private var inited = false
    private var firstMic: Long = 0
    private var firstSpeaker: Long = 0


    init {
        doLog(javaClass.name, "load webrtc_echo")
        // The library is loaded before initEcho, so the canceller is opened only after the library
        // is present.
        System.loadLibrary("webrtc_echo")
        initEcho()

        val am = AppConfig.AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= 17) {
            // The native output frames per buffer value is only logged and is not used anywhere
            // else.
            doLog(javaClass.name, "nativeSampleBufSize:" + am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER))
        }
    }

    fun initEcho() {
        // Repeated calls do nothing until release clears inited.
        if (!inited) {
            echoCanceller.open(48000)
            inited = true
        }
    }

    fun reset() {
        echoCanceller.reset()
        firstMic = 0
        firstSpeaker = 0
    }

    fun release() {
        synchronized(this) {
            echoCanceller.release()
            inited = false
        }
    }


    fun processMic(mic: ByteArray): ByteArray? {
        if (firstMic == 0L) {
            firstMic = System.currentTimeMillis()
            doLog(javaClass.name, "firstmic:$firstMic")
        }
        val deBefore = System.currentTimeMillis()
        // The delay is 0 when AppConfig has no delay item.
        val mic = echoCanceller.processMic(mic,AppConfig.AppContext.getDelayItem()?.delay ?:0)
        val deAfter = System.currentTimeMillis()
        doLog(javaClass.name, "processMic time:" + (deAfter - deBefore))
        return mic
    }

    fun processSpeaker(speaker: ByteArray) {
        val deBefore = System.currentTimeMillis()
        echoCanceller.processSpeaker(speaker)
        val deAfter = System.currentTimeMillis()
        // Unlike processMic, the first-call time here is taken after processing, not before.
        if (firstSpeaker == 0L) {
            firstSpeaker = System.currentTimeMillis()
            doLog(javaClass.name, "firstspeaker:$firstSpeaker")
        }
    }
}
