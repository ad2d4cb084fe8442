package com.galtabex.live.model.livedomain.player.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import com.galtabex.live.AppConfig
import com.galtabex.live.log.doLog
import com.galtabex.live.model.livedomain.datasource.SourceType

/**
 * 直播的音频模式: 在线直播时走通话模式 (MODE_IN_COMMUNICATION, 语音通话音轨), 以便系统回音消除;
 * 回放与离线包走普通模式 (音乐音轨)。持有播放用的 AudioTrack 与麦克风录音。
 * 音频格式: 48kHz 单声道 16 位 PCM。
 */
object AudioMode {
    private const val TAG = "AudioMode"
    /**
     * Playback and recording both use this rate, mono and 16-bit.
     */
    const val SAMPLE_RATE = 48000

    /**
     * 当前数据源, 决定音频模式
     */
    var sourceType: SourceType? = null
        set(value) {
            field = value
            // The old track is released, so the next getTrack builds a new one with the stream
            // type for the new source.
            audioTrackHolder.reset()
        }

    val audioTrackHolder = AudioTrackHolder()

    val recorder = MicRecorder()

    /**
     * 通话音量调到最低一档后, 再用 PCM 音量继续调小 (0..1)
     */
    var pcmVolume: Float = 1f
        set(value) {
            field = value
            // getTrack creates a track when none exists, so setting the volume also builds one. A
            // track built later picks up this value too.
            audioTrackHolder.getTrack()?.setVolume(value)
        }

    /**
     * 当前数据源对应的 AudioManager 模式
     */
    val mode: Int
        get() = if (sourceType == SourceType.ONLINE) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL

    private val streamType: Int
        get() = if (sourceType == SourceType.ONLINE) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC

    /**
     * This holds the system mode from before the first resume; null means nothing is saved.
     */
    private var savedMode: Int? = null

    fun getAudioTrack(): AudioTrack? = audioTrackHolder.getTrack()

    fun getMinBufferSize(): Int = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT)

    /**
     * 回到直播界面: 切换到当前数据源的音频模式
     */
    fun resume() {
        val audioManager = audioManager() ?: return
        // Only the first resume saves the mode, so a second resume does not replace the original
        // mode with the communication mode.
        if (savedMode == null) {
            savedMode = audioManager.mode
        }
        audioManager.mode = mode
        doLog(TAG, "resume mode:$mode")
    }

    /**
     * 离开直播界面: 恢复进入前的音频模式
     */
    fun pause() {
        val audioManager = audioManager() ?: return
        // The saved mode is restored once and then cleared, so a second pause leaves the mode
        // alone.
        savedMode?.let { audioManager.mode = it }
        savedMode = null
        doLog(TAG, "pause")
    }

    private fun audioManager(): AudioManager? =
            AppConfig.AppContext.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * 播放用的 AudioTrack, 按当前的音轨类型创建; 数据源变化时重建
     */
    class AudioTrackHolder {
        private var track: AudioTrack? = null

        @Synchronized
        fun getTrack(): AudioTrack? {
            if (track == null) {
                val bufferSize = getMinBufferSize()
                // getMinBufferSize returns a negative error code for an unsupported format; then
                // no track is made and null is returned.
                if (bufferSize > 0) {
                    // The buffer is twice the minimum, and streamType is read at creation time,
                    // which is why a source change resets the holder.
                    track = AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2, AudioTrack.MODE_STREAM).also {
                        it.setVolume(pcmVolume)
                    }
                }
            }
            return track
        }

        @Synchronized
        fun reset() {
            // The old track is released before the field is cleared, so its native resources are
            // freed.
            track?.release()
            track = null
        }
    }

    /**
     * 麦克风录音: 每 10ms (960 字节) 交出一段 PCM
     */
    class MicRecorder {
        private var record: AudioRecord? = null
        private var thread: Thread? = null

        @Volatile
        private var recording = false

        @Synchronized
        fun startRecord(callback: (ByteArray) -> Unit) {
            // A second start while recording is ignored, so only one thread reads the mic.
            if (recording) {
                return
            }
            val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT)
            val audioRecord = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES) * 2)
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                doLog(TAG, "AudioRecord init failed")
                audioRecord.release()
                // After a failed init, recording stays false, so a later call can try again.
                return
            }
            if (!AudioUtil.useWebrtc()) {
                // The hardware echo canceller is only checked when software cancellation is off.
                HardwareAec.check(audioRecord.audioSessionId)
            }
            record = audioRecord
            // This is set before the thread starts, so its loop does not exit right away.
            recording = true
            audioRecord.startRecording()
            thread = Thread({
                val buffer = ByteArray(FRAME_BYTES)
                while (recording) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        // The buffer is reused for each read, so the callback gets its own copy
                        // cut to the bytes actually read.
                        callback(buffer.copyOf(read))
                    } else if (read < 0) {
                        // A negative read is an error code, and it ends the read loop.
                        break
                    }
                }
            }, "mic record").apply { start() }
        }

        @Synchronized
        fun stopRecord() {
            recording = false
            // This waits up to 200 ms for a read in progress to return, then goes on either way.
            thread?.join(200)
            thread = null
            record?.let {
                try {
                    // stop can throw when the recorder is not recording; the exception is caught
                    // so release still runs.
                    it.stop()
                } catch (e: IllegalStateException) {
                    doLog(TAG, "stop record:${e.message}")
                }
                it.release()
            }
            record = null
            // This runs on every stop, including when no recording had started.
            HardwareAec.release()
        }

        companion object {
            private const val FRAME_BYTES = 960
        }
    }
}
