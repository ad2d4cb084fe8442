/*
 * Controls speaker routing and echo cancellation while the user speaks. Played PCM is put on a
 * queue by writePcm. processMic first feeds every queued frame to the lazily created canceller as
 * the reference signal, then cancels one mic frame. useWebrtc chooses software or system
 * cancellation from the device config and the system's support. Debug PCM files are opened lazily
 * in the session directory and closed by release, which also drops the canceller and the queue.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.media.audiofx.AcousticEchoCanceler
import com.galtabex.live.AppConfig
import com.galtabex.live.log.doLog
import com.galtabex.live.model.livedomain.player.audio.echo.EchoCancellerOperator
import com.galtabex.live.model.livedomain.player.audio.echo.EchoItem
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingDeque

/**
 * 发言时的音频路由与回音消除:
 * 扬声器播放的 PCM 先排进队列, 处理麦克风数据前交给回音消除器作参考信号;
 * 设备配置 (DelayItem) 强制或系统没有硬件回音消除时用 webrtc 软件回音消除。
 * 调试版把扬声器、麦克风、消除后的 PCM 写到会话日志目录。
 */
object AudioUtil {
    private const val TAG = "AudioUtil"

    private val pcmQueue = LinkedBlockingDeque<EchoItem>()
    private var echoCanceller: EchoCancellerOperator? = null
    private var speakerStream: OutputStream? = null
    private var micStream: OutputStream? = null
    private var processedStream: OutputStream? = null

    fun getPcmQueue(): LinkedBlockingDeque<EchoItem> = pcmQueue

    /**
     * 是否用 webrtc 软件回音消除
     */
    fun useWebrtc(): Boolean {
        val item = AppConfig.AppContext.getDelayItem()
        // forceWebrtc wins over forceSystemAec; when neither is set, software is used only if the
        // system has no echo canceller.
        if (item != null && item.forceWebrtc) {
            return true
        }
        if (item != null && item.forceSystemAec) {
            return false
        }
        return !AcousticEchoCanceler.isAvailable()
    }

    /**
     * 是否连着蓝牙耳机
     */
    fun checkEchoCancel(): Boolean {
        // This is false on devices without Bluetooth, or when Bluetooth is turned off.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return adapter.isEnabled && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    }

    fun useHeadsetMode() {
        audioManager().isSpeakerphoneOn = false
    }

    fun useSpeakerMode() {
        audioManager().isSpeakerphoneOn = true
    }

    /**
     * 扬声器的 PCM 进队列, 作为回音消除的参考信号
     */
    fun writePcm(bytes: ByteArray) {
        // The deque is unbounded, so put never blocks the playback thread.
        pcmQueue.put(EchoItem(bytes, System.currentTimeMillis()))
    }

    /**
     * 先把排队的扬声器数据交给回音消除器, 再处理一段麦克风数据
     */
    fun processMic(mic: ByteArray): ByteArray? {
        val canceller = canceller()
        // Every queued speaker frame is fed before the mic frame, so the reference signal comes
        // before the audio it is cancelled against.
        while (true) {
            val speaker = pcmQueue.poll() ?: break
            canceller.processSpeaker(speaker.data)
        }
        return canceller.processMic(mic)
    }

    @Synchronized
    private fun canceller(): EchoCancellerOperator {
        // Creation is synchronized, so threads that race here end up with one canceller.
        return echoCanceller ?: EchoCancellerOperator().also { echoCanceller = it }
    }

    fun getSpeakerStream(): OutputStream? {
        // While no session directory exists this stays null, and opening is tried again on the
        // next call.
        if (speakerStream == null) speakerStream = openDebugStream("speaker.pcm")
        return speakerStream
    }

    fun getMicStream(): OutputStream? {
        if (micStream == null) micStream = openDebugStream("mic.pcm")
        return micStream
    }

    fun getProcessedStream(): OutputStream? {
        if (processedStream == null) processedStream = openDebugStream("processed.pcm")
        return processedStream
    }

    private fun openDebugStream(name: String): OutputStream? {
        // The session id is used as the directory path; an empty value means no debug file.
        val dir = AppConfig.AppContext.getSessionId()
        if (dir.isEmpty()) {
            return null
        }
        return try {
            // Append mode keeps data from earlier opens in the same session.
            FileOutputStream(File(dir, name), true)
        } catch (e: Exception) {
            doLog(TAG, "open $name error:${e.message}")
            null
        }
    }

    @Synchronized
    fun release() {
        echoCanceller?.release()
        echoCanceller = null
        pcmQueue.clear()
        listOf(speakerStream, micStream, processedStream).forEach {
            try {
                // Close errors are ignored so that every stream still gets closed.
                it?.close()
            } catch (e: Exception) {
            }
        }
        // The fields are cleared, so the next getter call opens a fresh stream.
        speakerStream = null
        micStream = null
        processedStream = null
    }

    private fun audioManager(): AudioManager =
            AppConfig.AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
