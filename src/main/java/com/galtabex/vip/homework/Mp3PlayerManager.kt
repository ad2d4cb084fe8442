/*
 * Plays one remote mp3 at a time through a single shared MediaPlayer. load() releases any previous
 * player and starts asynchronous preparation; the prepared callback then reports the duration and
 * starts playback if play() was called early. While playing, a self-rescheduling task on a
 * main-looper Handler reports the position every second, and pause, completion, errors and release
 * cancel it. Because release() also drops the listener, setListener has to be called after load()
 * to receive events for that clip.
 */
package com.galtabex.vip.homework

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 播放作业批改语音（一条网络 mp3）：load 后异步准备，准备好后报告时长；播放时每秒报告一次进度
 */
object Mp3PlayerManager {

    private const val PROGRESS_INTERVAL = 1000L

    private var mediaPlayer: MediaPlayer? = null
    private var listener: Mp3PlayerListener? = null
    private var prepared = false
    /** 准备好之前就点了播放，准备好后立即开始 */
    private var playWhenPrepared = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs once per second only while the player is prepared and playing. When either condition
     * stops holding it does not post itself again, so the chain ends without explicit
     * cancellation.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (prepared && player.isPlaying) {
                listener?.onProgressChanged(player.currentPosition, player.duration)
                handler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    /**
     * 加载一条语音，之前加载的语音被释放
     */
    fun load(url: String) {
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener {
            prepared = true
            listener?.onDurationChanged(it.duration)
            if (playWhenPrepared) {
                play()
            }
        }
        player.setOnCompletionListener {
            handler.removeCallbacks(progressTask)
            // Reports the full duration as the final position, so the progress display ends at the
            // end of the clip even if the last one-second tick fell short.
            listener?.onProgressChanged(it.duration, it.duration)
            listener?.onComplete()
        }
        player.setOnErrorListener { _, _, _ ->
            prepared = false
            playWhenPrepared = false
            handler.removeCallbacks(progressTask)
            listener?.onError()
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            listener?.onError()
        }
    }

    fun setListener(listener: Mp3PlayerListener?) {
        this.listener = listener
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    /**
     * 开始或继续播放；还没准备好时，准备好后开始
     */
    fun play() {
        val player = mediaPlayer ?: return
        if (prepared) {
            player.start()
            // Removing before posting keeps a single progress chain when play() is called again
            // while already playing.
            handler.removeCallbacks(progressTask)
            handler.post(progressTask)
        } else {
            playWhenPrepared = true
        }
    }

    fun pause() {
        playWhenPrepared = false
        val player = mediaPlayer ?: return
        if (isPlaying()) {
            player.pause()
            handler.removeCallbacks(progressTask)
            listener?.onPause()
        }
    }

    /**
     * 释放播放器和监听，页面销毁时调用
     */
    fun release() {
        handler.removeCallbacks(progressTask)
        mediaPlayer?.release()
        mediaPlayer = null
        listener = null
        prepared = false
        playWhenPrepared = false
    }

    interface Mp3PlayerListener {
        /** 语音准备好，duration 为总时长（毫秒） */
        fun onDurationChanged(duration: Int)

        /** 播放进度（毫秒） */
        fun onProgressChanged(current: Int, duration: Int)

        fun onComplete()

        fun onPause()

        fun onError()
    }
}
