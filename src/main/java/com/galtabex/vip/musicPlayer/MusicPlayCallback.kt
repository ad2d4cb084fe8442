/*
 * Lists the playback events that MusicPlayerManager sends to its registered callbacks. Each method
 * has an empty default body, so an implementer overrides only the events it needs.
 */
package com.galtabex.vip.musicPlayer

import android.media.MediaPlayer

/**
 * 音频播放的事件：播放器发给 [MusicPlayService]，服务再转给注册的页面；页面只实现关心的事件
 */
interface MusicPlayCallback {

    /** 开始播放一首新的音频 */
    fun onPlay(mediaPlayer: MediaPlayer, iMusicItem: MusicItem) {}

    /** 开始或继续播放 */
    fun onResume() {}

    fun onPause() {}

    /** 音频准备好了 */
    fun onPrepared() {}

    /** 一首播完 */
    fun onCompletion() {}

    /** 停止播放 */
    fun onStop() {}

    /**
     * Sent when loading or playback fails; player is null when setting the data source failed, and
     * message is text meant to be shown to the user.
     */
    fun onError(player: MediaPlayer?, item: MusicItem?, message: String?) {}

    /** 每秒一次：当前位置、总时长（毫秒）和播放百分比 */
    fun onProgress(position: Int, duration: Int, percent: Int) {}

    /** 每秒一次：定时停止的剩余时间（毫秒），没有定时时为负数 */
    fun onTimer(remaining: Long) {}
}
