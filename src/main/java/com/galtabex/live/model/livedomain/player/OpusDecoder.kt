/*
 * Buffers incoming Opus packets, decodes them on a background thread into PCM, and hands that PCM
 * to a player, which pulls it with takePlayBuffer. putData queues each packet and adds 10 per
 * frame to bufferedTime. Once the total reaches minBufferTime2, the state becomes STATE_BUFFERING
 * and the waiting decode thread is notified. The decode thread passes inBuffer through OpusCodec
 * and the SoundTouch tempo stage into playBuffer, and pauses on playBufferLock while playBuffer is
 * over its limit. When input runs dry, an RxJava timer waits for the play buffer to drain before
 * rebuffering is reported and the minimum buffer is raised.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.BuildConfig
import com.galtabex.live.LiveManager
import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.livedomain.player.audio.AudioMode
import com.galtabex.live.model.livedomain.player.audio.BigBytesBuffer
import com.xk.kc.live.opus.OpusCodec
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import net.surina.soundtouch.SoundTouch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class OpusDecoder {

    private var decodeThread: DecodeThread? = null

    /**
     * Running total of audio queued but not yet decoded: putData adds 10 per frame, realDecode
     * subtracts the decoded length converted by toTime(), and startLimitMode subtracts dropped
     * packets, all under lock.
     */
    var bufferedTime = 0
        private set
    private var initTime: Long = 0
    private var bufferingTask: Disposable? = null
    /**
     * Target fill before decoding resumes; init, startLimitMode and checkBufferMax reset it to the
     * default, and runDecode raises it after underruns.
     */
    private var minBufferTime = defaultMinBufferTime
    private var inbufferMaxTime = defaultMaxBuffer.toLong()


    /**
     * Moves between STATE_BUFFER_EMPTY, STATE_BUFFERING and STATE_DECODEING; it is written from
     * putData's caller, the decode thread and the timer callback.
     */
    private var decodeState: Int = STATE_BUFFER_EMPTY

    private val inBuffer = LinkedBlockingDeque<BasePb<*>>()
    /**
     * Decoded PCM waiting for the player; realDecode fills it and takePlayBuffer drains it.
     */
    var playBuffer = BigBytesBuffer(960, true, "play")
    /**
     * Scratch output reused by every decode; realDecode copies the first len bytes out, so the
     * next decode cannot overwrite PCM already queued.
     */
    private val outBuffer = ByteArray(480 * 2 * 500)
    /**
     * Guards bufferedTime and the state hand-off: runDecode waits on it and putData notifies it
     * once enough audio is queued.
     */
    private val lock = Object()
    /**
     * The decode thread waits on this while playBuffer is over its limit; takePlayBuffer and
     * cleanBuffer notify it.
     */
    private val playBufferLock = Object()

    private val sonic = SoundTouch(1, 48000, 2, 1f, 1f)
    private var isLimitMode: Boolean = false

    var listener: PlaybackControl? = null
    var canRun = true
    private var speed = 1f

    /**
     * Ceiling checked by checkBufferMax: 1200 in limit mode, otherwise, with the defaults, 2500 +
     * 600 = 3100.
     */
    private val maxBufferSize: Long
        get() {
            val size = inbufferMaxTime + minBufferTime2
            return if (isLimitMode) 1200 else size
        }

    /**
     * minBufferTime plus the caller's extra, capped at 2000; for example 1900 + 300 gives 2000.
     */
    val minBufferTime2: Int
        get() = if (minBufferTime + customMinBufferTime > 2000) 2000 else minBufferTime + customMinBufferTime

    /**
     * Newest queued packet, left in the queue, or null when nothing is queued.
     */
    val lastAudio: BasePb<*>?
        get() = if (inBuffer.isEmpty()) {
            null
        } else inBuffer.last

    /**
     * Resets the buffering thresholds for a new session and records initTime, which starts the
     * 2-second window before runDecode may raise minBufferTime.
     */
    fun init(maxTime: Int, customMin: Int) {
        initTime = System.currentTimeMillis()
        inbufferMaxTime = maxTime.toLong()
        minBufferTime = defaultMinBufferTime
        customMinBufferTime = customMin
        canRun = true
        OpusCodec.initDecoder()
    }

    private var customMinBufferTime: Int = 0

    private fun startThread() {
        decodeThread = DecodeThread()
        decodeThread!!.start()
    }

    /**
     * Starts a decode thread when none exists or the previous one has ended; if one is running and
     * nothing is queued, it only reports onBuffering(false).
     */
    fun ensureDecodeThread() {
        if (decodeThread != null && decodeThread!!.isAlive()) {
            if (inBuffer.isEmpty()) {
                listener?.onBuffering(false)
            }
        } else {

            startThread()
        }
    }

    /**
     * The decode loop checks canRun only at the top of each pass, so the thread ends only after
     * its current wait or decode finishes.
     */
    fun stopDecode() {
        isLimitMode = false
        canRun = false
    }

    fun putData(inData: BasePb<*>) {
        try {
            inBuffer.put(inData)
            synchronized(lock) {
                bufferedTime += getFrameBufferTime(inData.rawBody)
            }
            LiveManager.logInfo(TAG, "decode mInBuffer.size:${inBuffer.size} mDecodeState:$decodeState")
            // Only a decoder not already in STATE_BUFFERING counts toward the threshold, so
            // onBufferComplete fires once per fill.
            if (decodeState != STATE_BUFFERING) {
                LiveManager.logInfo(TAG, "buffering...." + bufferedTime + " getMinBufferTime() = " + minBufferTime2)
                synchronized(lock) {
                    if (bufferedTime >= minBufferTime2) {
                        decodeState = STATE_BUFFERING
                        listener?.onBufferComplete()
                        lock.notify()
                    }
                }
            }

        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Drops all queued and decoded audio and any pending drain timer, then wakes a decoder blocked
     * on a full play buffer; decodeState is left unchanged.
     */
    fun cleanBuffer() {
        inBuffer.clear()
        playBuffer.clear()
        bufferingTask?.dispose()
        bufferedTime = 0
        sonic.clearBuffer()
        updatePlayBufferDecodeState()

    }

    /**
     * Trims the backlog from the oldest end: with minBufferTime2 at 600, packets are dropped until
     * at most 6 remain.
     */
    fun startLimitMode() {
        isLimitMode = true
        minBufferTime = defaultMinBufferTime

        while (inBuffer.size * 100 > minBufferTime2) {
            try {
                val dropped = inBuffer.poll() ?: break
                synchronized(lock) {
                    bufferedTime -= getFrameBufferTime(dropped.rawBody)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    fun stopLimitMode() {
        isLimitMode = false
    }


    private fun runDecode() {
        try {
            while (canRun) {
                synchronized(lock) {
                    // Nothing to decode yet: report it and sleep until putData reaches the
                    // threshold.
                    if (decodeState == STATE_BUFFER_EMPTY) {
                        listener?.onBuffering(false)
                        lock.wait()
                    } else if (decodeState == STATE_BUFFERING && (bufferedTime <= 0 || inBuffer.isEmpty())) {

                        // Input ran dry while playing: switch to empty, and judge rebuffering only
                        // after the already decoded PCM has had time to play out.
                        decodeState = STATE_BUFFER_EMPTY
                        // Waits until the play buffer has drained before deciding whether to rebuffer
                        val onTimer = object : Consumer<Long> {
                            override fun accept(aLong: Long?) {
                                onTimer(aLong)
                            }

                            // If putData has not moved the state on, this either declares a
                            // rebuffer (play buffer empty and too little queued) or re-arms itself
                            // for the time still left in playBuffer.
                            private fun onTimer(aLong: Long?) {
                                if (decodeState == STATE_BUFFER_EMPTY) {
                                    if (bufferedTime < minBufferTime2 && playBuffer.bytesSize() == 0) {
                                        decodeState = STATE_DECODEING
                                        if (BuildConfig.DEBUG) {
                                            doLog(javaClass.name, "start buffering")
                                        }
                                        listener?.onBuffering(false)
                                    } else {
                                        val diff = playBuffer.bytesSize().toTime()
                                        if (BuildConfig.DEBUG) {
                                            doLog(javaClass.name, "playdelay2 = $diff")
                                        }
                                        bufferingTask = Observable.timer(diff.toLong(), TimeUnit.MILLISECONDS)
                                                .subscribe(this)
                                    }
                                }
                            }
                        }

                        // playBuffer's size converted by toTime() is used as a millisecond delay;
                        // a buffer worth 120 schedules the first check 120 ms later.
                        val diff = playBuffer.bytesSize().toTime()
                        if (BuildConfig.DEBUG) {
                            doLog(javaClass.name, "playdelay1 = $diff")
                        }

                        // Cancels any earlier drain check, so only one timer chain is live.
                        bufferingTask?.dispose()
                        bufferingTask =
                                Observable.timer(diff.toLong(), TimeUnit.MILLISECONDS).subscribe(onTimer)
                        // Each underrun after the first 2 seconds raises the target by 100, for
                        // example from 600 to 700, so later fills take longer; limit mode keeps it
                        // fixed.
                        if ((System.currentTimeMillis() - initTime) > 2000 && !isLimitMode) {
                            minBufferTime += 100
                        }
                        lock.wait()
                    }
                }

                synchronized(playBufferLock) {
                    // Back-pressure: decoding pauses while playBuffer holds more than
                    // maxPlayBufferSize converted by toSampleRateSize().
                    if (playBuffer.bytesSize() > maxPlayBufferSize.toSampleRateSize()) {
                        if (BuildConfig.DEBUG) {
                            doLog(javaClass.name, "MAX_PLAY_BUFFER_SIZE wait")
                        }
                        playBufferLock.wait()
                    }
                }

                realDecode()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Decodes at most one packet per call and does nothing when there is no listener or the queue
     * is empty; if the listener is not playing, the packet stays queued and an active listener is
     * asked to prepare its player.
     */
    private fun realDecode() {
        var bytes: ByteArray? = null
        val playbackControl = listener
        if (!inBuffer.isEmpty() && playbackControl != null) {
            if (playbackControl.isPlaying()) {
                val `in` = inBuffer.take()
                // Skip the 4-byte packet header before decoding
                bytes = ByteArray(`in`.rawBody.size - 4)
                System.arraycopy(`in`.rawBody, 4, bytes, 0, bytes.size)
                val len = OpusCodec.decode(480, bytes, outBuffer, AudioMode.mode)

                if (len > 0) {
                    val currentFrameBufferTime = len.toTime()

                    if (BuildConfig.DEBUG) {
                        doLog(javaClass.name, "decoding...." + bufferedTime + " frameBufferTime = " + currentFrameBufferTime + " decode len = " + len + " minbuffersize = " + minBufferTime2 + " custombuffer = " + customMinBufferTime)
                    }
                    synchronized(lock) {
                        bufferedTime -= currentFrameBufferTime
                    }
                    checkBufferMax()
                    if (BuildConfig.DEBUG) {
                        doLog(javaClass.name, "mPlayBufferSize:" + playBuffer.bytesSize().toTime())
                    }

                    val pcm = outBuffer.copyOf(len)
                    playbackControl.setTimeline(`in`.timeLine)

                    val out = checkSpeed(pcm)
                    playBuffer.put(out)
                }
            } else if (playbackControl.isActive()) {
                playbackControl.preparePlayer()
            }
        }
    }

    /**
     * At speed 1 the PCM passes through untouched; otherwise SoundTouch may hold samples back, so
     * the result is trimmed to the count getBytes reports and can be shorter than the input.
     */
    private fun checkSpeed(bytes: ByteArray): ByteArray {
        if (speed != 1f) {
            val outbuffer = ByteArray(bytes.size)
            sonic.putBytes(bytes, bytes.size)
            val byteLen = sonic.getBytes(outbuffer, bytes.size)
            return outbuffer.copyOf(byteLen)
        }
        return bytes
    }

    /**
     * When more than maxBufferSize is queued, the listener is asked to flush and the minimum
     * buffer returns to its default.
     */
    private fun checkBufferMax() {
        if (bufferedTime > maxBufferSize) {
            listener!!.flush()
            LiveManager.logInfo(TAG, "onBufferMax = " + maxBufferSize)
            minBufferTime = defaultMinBufferTime
        }
    }


    // Counts the frames after the 4-byte header; each frame starts with a length byte
    private fun getFrameCount(decodeData: ByteArray): Int {
        val maxLength = decodeData.size
        var readedLength = 3
        var frameCount = 0
        // Example: in a 26-byte packet whose bytes 4 and 15 are 10, frames span 4..14 and 15..25,
        // so the loop stops at readedLength 25 with a count of 2.
        while (readedLength + 1 < maxLength) {
            var byteLength = decodeData[readedLength + 1].toInt() and 0x000000FF
            if (byteLength < 0) {
                val message = "byteLength:" + byteLength + " maxLength:" + maxLength + " readedLength:" + readedLength + " frameCount:" + frameCount + " bytes[readedLength + 1]:" + decodeData[readedLength + 1] + " " + decodeData.copyOf(readedLength + 2).contentToString()
                if (BuildConfig.DEBUG) {
                    doLog(javaClass.name, message)
                }
            }
            byteLength += 1
            readedLength += byteLength
            frameCount += 1
        }
        return frameCount
    }

    /**
     * Each counted frame adds 10 to bufferedTime, so the packet above adds 20.
     */
    private fun getFrameBufferTime(decodeData: ByteArray): Int {
        return getFrameCount(decodeData) * 10
    }

    /**
     * After taking, it wakes the decoder if there is room; while buffering, it widens the play
     * buffer limit by 10 each time the buffer is below 20 by toTime(), up to 810.
     */
    fun takePlayBuffer(len: Int): ByteArray {
        val take = playBuffer.take(len)

        updatePlayBufferDecodeState()
        if (playBuffer.bytesSize().toTime() < 20 && decodeState == STATE_BUFFERING && maxPlayBufferSize <= 800) {
            maxPlayBufferSize += 10
        }
        return take
    }

    private fun updatePlayBufferDecodeState() {
        synchronized(playBufferLock) {
            if (playBuffer.bytesSize() < maxPlayBufferSize.toSampleRateSize()) {
                playBufferLock.notify()
                if (BuildConfig.DEBUG) {
                    doLog(javaClass.name, "updatePlayBufferDecodeState notify " + playBuffer.bytesSize().toTime())
                }
            }
        }
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        sonic.setTempo(speed)
    }

    /**
     * Each restart by ensureDecodeThread creates a new instance that runs runDecode.
     */
    inner class DecodeThread : Thread() {
        override fun run() {
            runDecode()
        }
    }

    companion object {

        private val STATE_BUFFER_EMPTY = 0
        private val STATE_BUFFERING = 1
        private val STATE_DECODEING = 2

        private var TAG = "OpusDecoder"

        val defaultMinBufferTime = 600
        val defaultMaxBuffer = 2500

        /**
         * Held in the companion object, so every OpusDecoder shares it and its raised value
         * carries across sessions.
         */
        var maxPlayBufferSize = 300
    }


}
