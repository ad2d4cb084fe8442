/*
 * Plays one question voice clip at a time from a URL, with a single MediaPlayer kept in a
 * singleton object. play releases the previous clip and prepares the new one asynchronously; start
 * works only after onPrepared has set prepared. After start, a main-thread Handler task reports
 * progress each second until pause, completion, error or stop removes it. Because play calls stop
 * first and stop clears the callback, setCallback must be called after play.
 */
package com.galtabex.vip.myquestion

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 问题详情里的语音播放（同一时间只放一条）：play 异步加载，准备好后回调 [Callback.onPrepared]，由调用方决定 start；
 * 播放时每秒回调一次进度
 */
object QuestionMp3Player {

    private const val PROGRESS_INTERVAL = 1000L

    private var mediaPlayer: MediaPlayer? = null
    private var url: String? = null
    private var callback: Callback? = null
    private var prepared = false
    private val handler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            // The task reschedules itself only while playing, so it ends on its own once playback
            // pauses or the player is gone.
            val player = mediaPlayer ?: return
            if (prepared && player.isPlaying) {
                callback?.onProgress(player.currentPosition, player.duration)
                handler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    /**
     * 加载一条语音
     */
    fun play(audioUrl: String) {
        // stop sends onFinish to the old callback and then clears it.
        stop()
        url = audioUrl
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener {
            prepared = true
            callback?.onPrepared(it.duration)
        }
        player.setOnCompletionListener {
            handler.removeCallbacks(progressTask)
            callback?.onFinish()
        }
        player.setOnErrorListener { _, _, _ ->
            prepared = false
            handler.removeCallbacks(progressTask)
            callback?.onError()
            true
        }
        try {
            player.setDataSource(audioUrl)
            player.prepareAsync()
        } catch (e: Exception) {
            // The error is posted rather than called directly, and the lambda reads callback when
            // it runs, so a callback set right after play still receives it.
            handler.post { callback?.onError() }
        }
    }

    /** 正在加载或播放的语音地址 */
    fun currentUrl(): String? = url

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    /** 开始或继续播放 */
    fun start() {
        val player = mediaPlayer ?: return
        if (!prepared) {
            return
        }
        player.start()
        callback?.onStart()
        // Removing before posting keeps a single progress loop when start is called twice.
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    fun pause() {
        if (isPlaying()) {
            mediaPlayer?.pause()
            handler.removeCallbacks(progressTask)
            callback?.onPause()
        }
    }

    /**
     * 停止并释放当前语音，界面恢复为未播放
     */
    fun stop() {
        handler.removeCallbacks(progressTask)
        mediaPlayer?.let {
            it.release()
            // onFinish is sent only when a player existed.
            callback?.onFinish()
        }
        mediaPlayer = null
        url = null
        // With the callback cleared, the next clip reports nothing until setCallback is called
        // again.
        callback = null
        prepared = false
    }

    interface Callback {
        /** 加载完成，duration 为总时长（毫秒） */
        fun onPrepared(duration: Int)

        /** 播放进度（毫秒） */
        fun onProgress(currentPosition: Int, duration: Int)

        fun onStart()

        fun onPause()

        /** 播放完或被停止 */
        fun onFinish()

        fun onError()
    }
}
