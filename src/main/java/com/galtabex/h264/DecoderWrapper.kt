/*
 * Feeds encoded chunks to the inherited Decoder and delivers each decoded frame to a callback.
 * putBytes initializes the decoder on first use, then launches a coroutine on the "decoder" thread
 * context. That coroutine decodes under the lock into the shared output arrays, reads count, width
 * and height, copies the frame and hands it to yuvCallback in a child coroutine. reset destroys
 * the decoder under the same lock, so it cannot interleave with a decode.
 */
package com.galtabex.h264

import com.galtabex.live.log.doLog
import com.galtabex.live.log.newKcThreadContext
import com.galtabex.live.logInvocationPath
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.Pair

class DecoderWrapper : Decoder() {

    private var isInit = false
    private var task: Disposable? = null
    private var currTask: Job? = null
    
    /**
     * Shared by every job, and copied whole on every frame whatever width and height were decoded.
     */
    private val outBuffer = ByteArray(2560 * 2560)
    // count, width and height as little-endian ints
    private val outParam = ByteArray(4 * 3)

    var yuvCallback: ((Pair<ByteArray, Pair<Int, Int>>, timeline: Long) -> Unit)? =
        { _, _ -> }
    lateinit var needNotify: ((Long) -> Boolean)

    /**
     * Holds chunks whose job ran after a reset; the next job after re-initialization decodes them
     * first. Their timelines are never used.
     */
    private val dataBuffer = arrayListOf<Pair<ByteArray, Long>>()

    private val lock = Any()

    private val decoderThread = newKcThreadContext("decoder")


    fun initLib() {
        synchronized(this) {
            if (!isInit) {
                init()
                isInit = true
            }
        }
    }


    fun release() {
        this.reset()
        this.yuvCallback = null
    }

    fun putBytes(byteArray: ByteArray, timeline: Long) {
        doLog(this::class.java.name, "receive bytes:${byteArray.size}")
        synchronized(lock) {
            if (!isInit) {
                doLog(this::class.java.name, "init decoder")
                init()
                isInit = true
            }
        }

        // Only the most recent job is kept, so stop and reset cancel just that one.
        currTask = GlobalScope.launch(decoderThread) {
            var decodeTime = -1L

            synchronized(lock) {
                doLog(this::class.java.name, "start decode")
                if (!isInit) {
                    dataBuffer.add(Pair(byteArray, timeline))
                } else {
                    if (dataBuffer.isNotEmpty()) {
                        dataBuffer.forEach {
                            decode(it.first, outBuffer, outParam)
                        }
                        dataBuffer.clear()
                    }

                    val startTime = System.currentTimeMillis()
                    decode(byteArray, outBuffer, outParam)
                    decodeTime = System.currentTimeMillis() - startTime
                }
            }

            // Reads three 4-byte little-endian ints in order; for example, the bytes 02 00 00 00
            // give a count of 2.
            val buffer =
                ByteBuffer.wrap(outParam).order(ByteOrder.LITTLE_ENDIAN)

            val count = buffer.int

            val width = buffer.int

            val height = buffer.int

            doLog(
                this::class.java.name,
                "decodeTime:$decodeTime count:$count width:$width height:$height thread:${Thread.currentThread()}"
            )

            // Copied so that a later decode into outBuffer cannot change the frame the callback is
            // still using.
            val frame = outBuffer.copyOf()

            launch {
                // A frame is dropped if any header value is zero or negative, or if needNotify
                // rejects its timeline; for example, width 0 yields null.
                val renderData = if (dataCurrect(count, width, height) && needNotify(timeline)) {
                    Pair(Pair(frame, Pair(width, height)), timeline)
                } else null

                renderData?.let {
                    val start = System.currentTimeMillis()
                    yuvCallback?.invoke(it.first, it.second)
                    doLog(
                        this::class.java.name,
                        "drawTime:${System.currentTimeMillis() - start}"
                    )
                }

            }

        }
    }

    /**
     * 主动停止解码
     */
    fun stop() {
        task?.dispose()
        currTask?.cancel()
    }

    /**
     * 回收解码资源
     */
    fun reset() {
        // Unlike stop, this also frees the decoder and clears the queued chunks. The next putBytes
        // then initializes it again.
        synchronized(lock) {
            if (isInit) {
                logInvocationPath(15)
                isInit = false
                dataBuffer.clear()
                task?.dispose()
                currTask?.cancel()
                doLog(this::class.java.name, "reset decoder")
                destroy()
            }
        }
    }

    /**
     * 校验
     */
    private fun dataCurrect(
        count: Int,
        width: Int,
        height: Int
    ) = count > 0 && width > 0 && height > 0

}
