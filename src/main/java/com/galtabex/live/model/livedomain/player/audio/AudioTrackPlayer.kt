/*
 * Plays audio bytes pulled from a caller-supplied callback through the AudioTrack held by
 * AudioMode.audioTrackHolder. After dataCallback is set, startPlay calls play() on the track and
 * starts a fresh coroutine on a dedicated thread. That coroutine pulls 960-byte chunks while the
 * track reports playing. stopPlay stops the track, which ends the loop, and cancels the job;
 * release also releases the shared track.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.media.AudioTrack
import com.galtabex.live.log.doLog
import com.galtabex.live.log.newKcThreadContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class AudioTrackPlayer : IAudioPlayer {
    private val audioTrackThread: CoroutineContext = newKcThreadContext("audiotrack")
    private var getDataCallback: ((size: Int) -> ByteArray)? = null

    var createCount = 0

    /**
     * This job is created lazily at construction so the field is never null; only jobs created by
     * startPlay are ever started.
     */
    private var playJob: Job = createPlayJob()

    private fun createPlayJob(): Job {

        createCount++

        return GlobalScope.launch(context = audioTrackThread, start = CoroutineStart.LAZY) {

            doLog(
                javaClass.name,
                "startPlay audioTrack.state:${AudioMode.audioTrackHolder.getTrack()?.state}"
            )

            // The loop ends as soon as the track is stopped or released, or when the holder has no
            // track.
            while (AudioMode.audioTrackHolder.getTrack()?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                if (getDataCallback != null) {

                    val time1 = System.currentTimeMillis()

                    val bytes = getDataCallback!!.invoke(960)
                    AudioMode.audioTrackHolder.getTrack()?.write(bytes, 0, bytes.size)

                    val time2 = System.currentTimeMillis()
                }
                // This suspension point lets cancel() from stopPlay or startPlay end the loop, and
                // lets other work on this context run.
                yield()
            }
        }
    }

    init {
        doLog(javaClass.name, "init audiotrack player")
    }

    override fun dataCallback(callback: (size: Int) -> ByteArray) {
        this.getDataCallback = callback
    }

    override fun startPlay() {
        if (AudioMode.audioTrackHolder.getTrack() != null && AudioMode.audioTrackHolder.getTrack()!!.state == AudioTrack.STATE_INITIALIZED) {

            // play() must come before starting the job, because the loop exits at once unless
            // playState is PLAYING.
            AudioMode.audioTrackHolder.getTrack()?.play()

            doLog(javaClass.name, "startPlay")

            // A lazy job that was never started is not active, so only a running loop gets
            // cancelled here.
            if (playJob.isActive) {
                playJob.cancel()
            }

            playJob = createPlayJob()
            playJob.start()
        }
    }

    override fun stopPlay() {

        doLog(javaClass.name, "stopPlay")

        if (AudioMode.audioTrackHolder.getTrack() != null && AudioMode.audioTrackHolder.getTrack()!!.state == AudioTrack.STATE_INITIALIZED) {
            try {
                AudioMode.audioTrackHolder.getTrack()?.stop()
            } catch (e: Exception) {
                //停止失败时忽略异常
            }
        }

        playJob.cancel()
    }

    override fun release() {
        stopPlay()
        AudioMode.audioTrackHolder.getTrack()?.release()
    }

    /**
     * Writes directly to the shared track, outside the playback loop.
     */
    fun write(data: ByteArray) {
        AudioMode.audioTrackHolder.getTrack()?.write(data, 0, data.size)
    }
}
