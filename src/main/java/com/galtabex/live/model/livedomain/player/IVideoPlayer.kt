package com.galtabex.live.model.livedomain.player

import android.view.SurfaceHolder
import com.galtabex.live.model.bean.BasePb

/**
 * 视频播放: 接收 H.264 包, 解码后交给 yuvCallback 或画到 Surface 上
 */
interface IVideoPlayer {

    /**
     * 解码出的一帧 (YUV 数据, 宽高); 返回是否已显示
     */
    var yuvCallback: ((Pair<ByteArray, Pair<Int, Int>>) -> Boolean)?

    fun initSurface(surface: SurfaceHolder?)

    /**
     * The first element is the SPS and the second the PPS. Both are needed before the decoder can
     * handle frames.
     */
    fun initSpsPps(pair: Pair<ByteArray, ByteArray>)

    fun initVideo(videoParams: Player.PlayerStats)

    fun onVideoData(videoData: BasePb<*>)

    fun stopVideo()

    fun cleanBuffer()

    fun release()
}
