/*
 * Turns incoming video packets into input for a DecoderWrapper and hands its decoded frames to
 * yuvCallback. onVideoData reads a two-byte header, stitches split packets together, removes the
 * header and passes the body with its timeline to the decoder through putDatas. The decoder's
 * needNotify lambda accepts a frame near the player's timeline, or any frame until yuvCallback
 * first returns true. cleanBuffer, which initSpsPps also calls, resets the parts, the decoder and
 * both first-flags under lock.
 */
package com.galtabex.live.model.livedomain.player

import android.view.SurfaceHolder
import com.galtabex.h264.DecoderWrapper
import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.BasePb
import java.nio.ByteBuffer

class VideoPlayerForCustomDecoder(val player: Player) : IVideoPlayer {

    override var yuvCallback: ((Pair<ByteArray, Pair<Int, Int>>) -> Boolean)? = null

    // Collects the parts of a split package until its last part arrives
    private val mSignelBuffer = ArrayList<BasePb<*>>()

    /**
     * The low two bits of rawBody[0] are matched against these values; a value of 3 matches none,
     * so that packet is dropped.
     */
    private val STATE_HAS_MORE: Byte = 0x1
    private val STATE_SINGLE_PACKAGE: Byte = 0x0
    private val STATE_FINISH_PACKAGE: Byte = 0x2

    private var videoParams: Player.PlayerStats? = null
    private var isFirst = true
    private val decoder = DecoderWrapper().apply {
        // For example, player timeline 10000 and frame 9000 give 1000, which is accepted; frame
        // 8000 gives 2000, which is accepted only while isFirst is set.
        needNotify = { timeline ->
            val timeToPlay = player.getTimeline() - timeline
            doLog(this@VideoPlayerForCustomDecoder.javaClass.name, "timeToPlay:$timeToPlay player.timeLine:${player.getTimeline()} timeline:$timeline")
            Math.abs(timeToPlay) < 1500 || isFirst
        }
        yuvCallback = { data, pts ->
            this@VideoPlayerForCustomDecoder.yuvCallback?.apply {
                // isFirst is cleared only when the outer callback reports true, so the timing
                // check applies from then on.
                if (this@VideoPlayerForCustomDecoder.yuvCallback!!(data))
                    isFirst = false
            }
        }
    }
    private val lock = Object()
    private var isFirstDisplay = true

    override fun release() {
        decoder.release()
        yuvCallback = null
        doLog(javaClass.name, "videoplayer release")
    }

    override fun initSurface(surface: SurfaceHolder?) {
    }

    override fun initSpsPps(pair: Pair<ByteArray, ByteArray>) {
        // Clearing first drops stale parts and decoder state; SPS and PPS are then fed with
        // timeline 0.
        cleanBuffer()

        val (sps, pps) = pair
        decoder.putBytes(sps, 0L)
        decoder.putBytes(pps, 0L)
    }

    override fun initVideo(videoParams: Player.PlayerStats) {
        this.videoParams = videoParams
    }

    override fun stopVideo() {
        decoder.stop()
    }

    override fun cleanBuffer() {
        synchronized(lock) {
            mSignelBuffer.clear()
            decoder.reset()
            isFirstDisplay = true
            isFirst = true
        }
    }

    override fun onVideoData(videoData: BasePb<*>) {
        synchronized(lock) {
            // Bodies shorter than 2 bytes, or whose second byte is not 1, are ignored.
            if (videoData.rawBody.size < 2 || videoData.rawBody[1] != 1.toByte()) {
                return@synchronized
            }

            when ((videoData.rawBody[0].toInt() and 3).toByte()) {
                STATE_SINGLE_PACKAGE -> {
                    // 单帧包 直接插入队列
                    videoData.rawBody = videoData.rawBody.copyOfRange(2, videoData.rawBody.size)
                    putDatas(videoData)
                }
                STATE_HAS_MORE -> {
                    doLog(javaClass.name, "has more:${videoData.rawBody.size}")
                    // 表示有分包 先写入信号buffer
                    mSignelBuffer.add(videoData)
                }

                STATE_FINISH_PACKAGE -> {
                    // 分包的结尾 需要把所有分包的数据写入队列
                    mSignelBuffer.add(videoData)
                    // For example, parts of 102 and 52 bytes give 100 + 50 = 150 bytes.
                    var totalSize = 0
                    mSignelBuffer.forEach {
                        totalSize += it.rawBody.size - 2
                        doLog(javaClass.name, "it.rawBody.size :${it.rawBody.size}")
                    }
                    val buffer = ByteBuffer.allocate(totalSize)
                    mSignelBuffer.forEach {
                        buffer.put(it.rawBody.copyOfRange(2, it.rawBody.size))
                    }
                    mSignelBuffer.clear()
                    // The final part carries the merged body, so its timeLine is used for the
                    // whole frame.
                    videoData.rawBody = buffer.array()
                    doLog(javaClass.name, "finish package rawResult:${videoData.rawBody.size}")
                    synchronized(lock) {
                        putDatas(videoData)
                    }
                }
            }
        }
    }

    /**
     * Called with lock held.
     */
    private fun putDatas(pb: BasePb<*>) {
        doLog(javaClass.name, "putDatas timeline:${pb.timeLine}")
        if (isFirstDisplay) {
            isFirstDisplay = false
            doLog(javaClass.name, "first videoData:${pb.timeLine} size:${pb.rawBody.size} timeline:${pb.timeLine}")
        }
        decoder.putBytes(pb.rawBody, pb.timeLine)
    }
}
