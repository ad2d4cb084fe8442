/*
 * Decodes H.264 video packets with MediaCodec onto a Surface and shows each frame when the
 * player's timeline reaches it. onVideoData strips packet headers, joins fragments and puts
 * packets on a queue. checkAndStart is called when a surface, stream parameters or data arrive,
 * and starts one decoder thread once a surface and parameters both exist. That thread moves
 * packets from the queue into the codec and holds each output frame on a shared lock until its
 * time comes. playState is shared across threads: the loop runs only while it is IDEL, and
 * stopVideo or cleanBuffer end the loop by changing it.
 */
package com.galtabex.live.model.livedomain.player

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import com.galtabex.live.getInvokePathString
import com.galtabex.live.log.doLog
import com.galtabex.live.logInvocationPath
import com.galtabex.live.toTimeFormate
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.livedomain.MessageCenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class VideoPlayer(
        val player: Player,
        val messageCenter: MessageCenter
) : IVideoPlayer {
    private var decoder: MediaCodec? = null
    private var videoThread: Thread? = null

    override var yuvCallback: ((Pair<ByteArray, Pair<Int, Int>>) -> Boolean)? = null

    var spsPps: Pair<ByteArray, ByteArray>? = null

    /**
     * checkAndStart starts playback only from ERROR. STOPING marks a start that is already
     * scheduled, IDEL keeps the decode loop running, and stopVideo sets INIT to end it. PLAYING is
     * set after a decoder exception and blocks restarts until cleanBuffer sets ERROR again.
     */
    val PLAY_STATE_ERROR = 0
    val PLAY_STATE_IDEL = 1
    val PLAY_STATE_INIT = 2
    val PLAY_STATE_PLAYING = 3
    val PLAY_STATE_STOPING = 4

    private var playState = PLAY_STATE_ERROR

    private var videoParams: Player.PlayerStats? = null
    private var surface: Surface? = null

    /**
     * Holds the time of the first failed input-buffer request in the current run of failures; 0
     * means there is no such run.
     */
    private var inputErrorTime: Long = 0

    init {
        // The callback first runs one second later, so mInBuffer, declared further down, is
        // initialized by the time it is read.
        Observable.interval(1, TimeUnit.SECONDS).subscribe {
            ("buffered video:${mInBuffer.size} playState:$playState").doLog(javaClass.name)
        }
    }

    override fun release() {
        TODO("not implemented")
    }

    /**
     * A null holder clears the stored surface but does not stop playback. The surface only takes
     * effect when a decoder is configured.
     */
    override fun initSurface(surface: SurfaceHolder?) {
        this.surface = surface?.surface
        "initSurface:$surface".doLog(javaClass.name)
        if (surface != null) {
            checkAndStart()
        }
    }

    private var isFirst = true
    private var isFirstDisplay = true
    /**
     * The deque has no capacity bound, so put never blocks the caller. The decoder thread calls
     * take only after checking that the deque is not empty.
     */
    private val mInBuffer = LinkedBlockingDeque<BasePb<*>>()
    /**
     * Holds fragments with their 2-byte headers still attached, until a finishing fragment
     * arrives.
     */
    private val mSignelBuffer = ArrayList<BasePb<*>>()
    private val STATE_SINGLE_PACKAGE = 0x00.toByte()
    private val STATE_HAS_MORE = 0x01.toByte()
    private val STATE_FINISH_PACKAGE = 0x02.toByte()

    private fun createNewVideoThread(): Thread {
        "createNewVideoThread".doLog(javaClass.name)

        val thread = thread(start = false) {
            var error: Exception? = null
            try {
                initDecoder()

                val info = MediaCodec.BufferInfo()
                // initDecoder has just set IDEL, so the loop runs until another thread changes the
                // state.
                while (playState == PLAY_STATE_IDEL) {
                    // When the queue is empty, the loop spins without sleeping. Output buffers are
                    // drained only while packets are waiting.
                    if (mInBuffer.isNotEmpty()) {
                        val inIndex = try {
                            decoder!!.dequeueInputBuffer(0)
                        } catch (e: Exception) {
                            // A codec that throws here is replaced with a fresh one, and the
                            // packet stays queued.
                            reInitDecoder()
                            continue
                        }

                        Log.i(TAG, "inIndex = $inIndex")
                        if (inIndex >= 0) {
                            inputErrorTime = 0
                            val take = mInBuffer.take()
                            doLog(javaClass.name, "take.timeline:${take.timeLine.toTimeFormate(2)} take.size:${take.rawBody.size}")

                            // A packet whose timeLine is below videoParams.duration is not
                            // decoded. Its input slot is queued with zero length but with its
                            // timestamp.
                            if (take.timeLine >= videoParams!!.duration) {
                                val rawBody = take.rawBody
                                val buffer: ByteBuffer
                                // Before API 21 the shared input-buffer array is reused, so its
                                // position has to be cleared by hand. getInputBuffer returns a
                                // buffer that is already cleared.
                                if (Build.VERSION.SDK_INT < 21) {
                                    buffer = decoder!!.inputBuffers[inIndex]
                                    buffer.clear()
                                } else {
                                    buffer = decoder!!.getInputBuffer(inIndex)
                                }

                                if (rawBody.isNotEmpty()) {
                                    buffer.put(rawBody)
                                    // timeLine is multiplied by 1000 to give the presentation time
                                    // in microseconds, so 1500 becomes 1,500,000. The output side
                                    // divides by 1000 again.
                                    decoder!!.queueInputBuffer(inIndex, 0, rawBody.size, take.timeLine * 1000, 0)
                                } else {
                                    decoder!!.queueInputBuffer(inIndex, 0, 0, take.timeLine * 1000, 0)
                                }
                            } else {
                                decoder!!.queueInputBuffer(inIndex, 0, 0, take.timeLine * 1000, 0)
                            }


                        } else if (inIndex == -1) {

                            if (inputErrorTime == 0L) {
                                inputErrorTime = System.currentTimeMillis()
                            }

                            // If no input slot has been free for more than 5 seconds, queued
                            // packets below the duration threshold are dropped and the codec is
                            // rebuilt.
                            if (System.currentTimeMillis() - inputErrorTime > 5000) {
                                inputErrorTime = 0
                                mInBuffer.removeAll { it.timeLine < videoParams!!.duration }
                                doLog(javaClass.name, "remove all error data:${mInBuffer.peekFirst()?.timeLine}")
                                reInitDecoder()
                            }

                            doLog(javaClass.name, "input error:${info.presentationTimeUs.toTimeFormate(2)}")
                        }

                        val outIndex = decoder!!.dequeueOutputBuffer(info, 0)
                        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            doLog(javaClass.name, "INFO_OUTPUT_FORMAT_CHANGED")
                        }


                        if (outIndex >= 0) {
                            Log.v(TAG, "info.presentationTimeUs = ${info.presentationTimeUs}")
                            doLog(javaClass.name, "outIndex:$outIndex")

                            val firstPb = messageCenter.firstPb

                            // Frames earlier than messageCenter.firstPb, or all frames if firstPb
                            // is null, are not paced. The first such frame is rendered so that
                            // something appears, and the rest are released unshown.
                            if (firstPb == null || info.presentationTimeUs / 1000 < firstPb.timeLine) {
                                if (isFirstDisplay) {
                                    isFirstDisplay = false
                                    decoder!!.releaseOutputBuffer(outIndex, true)
                                } else {
                                    doLog(javaClass.name, "flying")
                                    decoder!!.releaseOutputBuffer(outIndex, false)
                                }

                            } else {
                                waitAndReleaseData(info, outIndex)
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                error = e
            } finally {
                // A clean exit resets the first-packet flags and returns to ERROR, so the next
                // checkAndStart can start a new thread.
                try {
                    decoder?.stop()
                } catch (e: Exception) {

                }
                // the error path below leaves the flags and the state to its own handling
                if (error == null) {
                    isFirst = true
                    isFirstDisplay = true
                    setPlayState(PLAY_STATE_ERROR)
                }
            }
            // On an exception the codec is released and dropped. The state becomes PLAYING, which
            // stops checkAndStart from restarting, and the error is passed to the player.
            if (error != null) {
                "playerror:${error.stackTrace.getInvokePathString(10)}".doLog(javaClass.name)
                try {
                    decoder?.release()
                } catch (e: Exception) {
                }
                decoder = null
                setPlayState(PLAY_STATE_PLAYING)
                player.reportPlayerError(error)
            }
        }
        return thread
    }

    /**
     * Builds a new codec with the current surface, size and spsPps, and sets the state back to
     * IDEL.
     */
    private fun reInitDecoder() {
        try {
            decoder?.release()
        } catch (e: Exception) {
        }
        decoder = null
        initDecoder()
    }

    /**
     * The delay is the frame time minus player.timeline in microseconds, divided by speed. For
     * example, 5,000,000 µs against timeline 4800 gives 200,000 µs, which at speed 2 is a 100 ms
     * wait.
     */
    private fun waitAndReleaseData(info: MediaCodec.BufferInfo, outIndex: Int) {
        synchronized(lock) {
            val delay = info.presentationTimeUs - player.timeline * 1000
            if (delay > 0 && playState == PLAY_STATE_IDEL) {
                ("delay:" + delay).doLog(javaClass.name)

                Observable.timer((delay / player.speed).toLong(), TimeUnit.MICROSECONDS).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe {
                            synchronized(lock) {
                                lock.notify()
                            }
                        }

                // wait releases the monitor, so either the timer callback or stopVideo can enter
                // and notify.
                lock.wait()

            }
        }

        ("info.presentationTimeUs:${info.presentationTimeUs} player.timeLine * 1000:${player.timeline * 1000}").doLog(javaClass.name)

        // The state is checked again after waking. If stopVideo ended playback during the wait,
        // the frame is not rendered.
        if (playState == PLAY_STATE_IDEL) {
            decoder!!.releaseOutputBuffer(outIndex, true)
        }
    }

    /**
     * Shared by the decoder thread, the timer callbacks and stopVideo. It is used both as the
     * monitor and for wait and notify.
     */
    private val lock = Object()

    /**
     * When a decoder object already exists, creation and configuration are skipped and only the
     * state changes. Requires videoParams to be set.
     */
    private fun initDecoder() {
        if (decoder == null) {
            try {
                decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoParams!!.videoWidth, videoParams!!.videoHeight)
            if (spsPps != null) {
                // csd-0 and csd-1 are the MediaFormat keys for H.264 SPS and PPS codec-specific
                // data.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(spsPps!!.first))
                format.setByteBuffer("csd-1", ByteBuffer.wrap(spsPps!!.second))
                "seek test init sps pps".doLog(javaClass.name)
            }
            // Passing the surface makes releaseOutputBuffer with render set to true draw the frame
            // onto it.
            decoder!!.configure(format, surface, null, 0)
            decoder!!.start()
        }
        setPlayState(PLAY_STATE_IDEL)
        "seek test initDecoder".doLog(javaClass.name)
    }

    /**
     * The parameters supply the codec's width and height and the duration threshold that decides
     * which packets are decoded.
     */
    override fun initVideo(videoParams: Player.PlayerStats) {
        this.videoParams = videoParams
        checkAndStart()
    }

    /**
     * Acts only while the loop is running. notify wakes a frame waiting on the lock early, and the
     * loop then exits at its next state check.
     */
    override fun stopVideo() {
        if (playState == PLAY_STATE_IDEL) {
            setPlayState(PLAY_STATE_INIT)
            "stopVideo".doLog(javaClass.name)
            logInvocationPath(10)
            synchronized(lock) {
                lock.notify()
            }
        }
    }

    private fun setPlayState(state: Int) {
        playState = state
        logInvocationPath(10)
    }

    /**
     * Sets ERROR directly, which ends the loop and allows a new start. The codec is set to null
     * only if stop throws, so that the next initDecoder creates a new one.
     */
    override fun cleanBuffer() {
        playState = PLAY_STATE_ERROR
        mInBuffer.clear()

        try {
            decoder?.stop()
        } catch (e: Exception) {
            decoder = null
        }

        doLog(javaClass.name, "cleanBuffer")
    }

    override fun onVideoData(videoData: BasePb<*>) {
        // copyOf pads with zeros when the body is shorter than 8 bytes, so short packets log
        // safely.
        doLog(javaClass.name ,"onVideoData ${videoData.rawBody.copyOf(8).contentToString()} ${videoData.rawBody.size}")

        // Packets shorter than 2 bytes, or whose second byte is not 0x01, are dropped.
        if (videoData.rawBody.size < 2 || videoData.rawBody[1] != 0x01.toByte()) {
            return
        }

        // byte 0 tells a single package from a fragment; the 2-byte header is stripped from the payload
        var totalLLL = 0
        when (videoData.rawBody[0]) {
            STATE_SINGLE_PACKAGE -> {
                videoData.rawBody = videoData.rawBody.copyOfRange(2, videoData.rawBody.size)
                putDatas(videoData)
            }
            STATE_HAS_MORE -> {
                doLog(javaClass.name, "has more:${videoData.rawBody.size}")
                mSignelBuffer.add(videoData)
            }
            // Fragments of 1002, 1002 and 502 bytes give 1000 + 1000 + 500 = 2500 payload bytes.
            STATE_FINISH_PACKAGE -> {

                mSignelBuffer.add(videoData)

                mSignelBuffer.forEach {
                    totalLLL += it.rawBody.size - 2
                    doLog(javaClass.name, "it.rawBody.size :${it.rawBody.size}")
                }
                val buffer: ByteBuffer = ByteBuffer.allocate(totalLLL)

                mSignelBuffer.forEach {
                    val rawBody = it.rawBody
                    buffer.put(rawBody.copyOfRange(2, it.rawBody.size))
                }

                mSignelBuffer.clear()

                // The joined payload is stored in the finishing fragment, so the packet keeps that
                // fragment's timeLine.
                videoData.rawBody = buffer.array()
                doLog(javaClass.name, "finish package rawResult:${videoData.rawBody.size}")
                putDatas(videoData)
            }
            else -> {
            }
        }
    }

    private fun putDatas(videoData: BasePb<*>) {
        if (isFirst) {
            isFirst = false
            ("first videoData:${videoData.timeLine} size:${videoData.rawBody.size}").doLog(javaClass.name)
        }

        // Each arriving packet may also start playback if conditions now allow it.
        mInBuffer.put(videoData)
        checkAndStart()
    }

    /**
     * Setting STOPING right away stops later calls from scheduling again during the 500 ms delay.
     * Observable.timer runs the callback on the computation scheduler.
     */
    private fun checkAndStart() {
        if (playState == PLAY_STATE_ERROR && canPlay()) {
            setPlayState(PLAY_STATE_STOPING)
            "start play playState2:$playState".doLog(javaClass.name)
            logInvocationPath(10)
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe {
                val thread = videoThread
                // A new thread is created only when no earlier decoder thread is still alive.
                if (thread == null || !thread.isAlive) {
                    videoThread = createNewVideoThread()
                    videoThread!!.start()
                }
            }
        }
    }

    /**
     * The state is not checked here; checkAndStart checks it.
     */
    private fun canPlay(): Boolean {
        val canplay = surface != null && videoParams != null
        doLog(javaClass.name, "canplay:$canplay playstate:$playState")
        return canplay
    }

    /**
     * Only read when a decoder is created, so new SPS and PPS data takes effect at the next
     * initDecoder or reInitDecoder.
     */
    override fun initSpsPps(pair: Pair<ByteArray, ByteArray>) {
        this.spsPps = pair
    }

    private val TAG = "VideoPlayer"
}
