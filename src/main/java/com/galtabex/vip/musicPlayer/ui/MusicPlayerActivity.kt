/*
 * Runs a music player screen that binds to MusicPlayService and mirrors its playback state. Once
 * the service connects, playbackCallback is registered with it, and its events update the title,
 * intro, duration text, seek bar, play/pause icon and a rotating image animator. init reads the
 * current track and state from the MusicPlayerManager singleton and wires the buttons to it. It
 * also sets up a seek bar that pauses automatic progress updates while the user drags, a play-mode
 * toggle and a sleep-timer dialog. onDestroy unregisters the callback and unbinds, in that order.
 */
package com.galtabex.vip.musicPlayer.ui

import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.invisible
import com.galtabex.vip.common.visible
import com.galtabex.vip.common.visibleElseInvisible as visibleOrInvisible
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.musicPlayer.MusicItem
import com.galtabex.vip.musicPlayer.MusicPlayCallback
import com.galtabex.vip.musicPlayer.MusicPlayService
import com.galtabex.vip.musicPlayer.MusicPlayerManager
import com.galtabex.vip.musicPlayer.PlayMode
import com.galtabex.vip.musicPlayer.vm.MusicPlayerViewModel
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.music_player_activity.*

class MusicPlayerActivity : AbsKCActivity<MusicPlayerViewModel>(), BaseActivity.ActivityDelegate<MusicPlayerViewModel> {

    override fun getViewModelClazz() = MusicPlayerViewModel::class.java!!

    // Set when the service connects and cleared on disconnect; onDestroy only unregisters the
    // callback while this is non-null.
    private var musicService: MusicPlayService? = null
    // Shared by the seek bar listeners and onProgress: while true, playback progress does not move
    // the seek bar, so it cannot fight the user's drag.
    private var isUserTouchSeekBar: Boolean = false

    // Every handler writes to views and to animator, so animator must already be assigned in init
    // before any event arrives.
    private val playbackCallback = object : MusicPlayCallback {
        override fun onError(mp: MediaPlayer?, item: MusicItem?, errorMessage: String?) {
            if (mp == null) {
                tv_duration.text = "00:00/00:00"
            } else {
                // Milliseconds are cut to whole seconds, and a leading "00:" is removed when
                // present.
                tv_duration.text = "00:00/" + TimeUtils.formatClock((mp.duration / 1000).toLong()).removePrefix("00:")
            }
            seek_bar.progress = 0
            if (item != null) {
                tv_audio_name.text = item.name
                tv_intro.text = item.info
            }

            tv_notify.visible()

            // Inside this object expression, this resolves to the callback's own onPause, so it
            // stops the rotation and shows the paused icon, not the activity lifecycle method.
            onPause()

            if (!errorMessage.isNullOrEmpty()) {
                ToastUtil.showWarningToastText(errorMessage)
            }
        }

        override fun onPlay(player: MediaPlayer, item: MusicItem) {
            tv_notify.invisible()
            tv_audio_name.text = item.name
            tv_intro.text = item.info
            tv_duration.text = "00:00/" + TimeUtils.formatClock((player.duration / 1000).toLong()).removePrefix("00:")
            seek_bar.progress = 0

            // Resets the image upright and restores the 0 to 360 range, so the next start spins
            // from zero; the animator is only started again by onResume.
            animator.cancel()
            image?.rotation = 0f
            animator.setFloatValues(0f, 360f)


        }

        override fun onTimer(remain: Long) {
            //更新停止倒计时
            tv_hint_stop_time.visibleOrInvisible(remain > 0)
            // Adding 1000 before dividing rounds up to the next whole second, e.g. remain 59500
            // gives 60500 / 1000 = 60, so the hint never shows zero while time is left.
            tv_hint_stop_time.text = ("将在" + TimeUtils.formatClock((remain + 1000) / 1000).removePrefix("00:") + "后自动停止")
        }

        override fun onResume() {
            // The running check keeps repeated resume events from restarting the rotation from its
            // first value.
            if (!animator.isRunning) {
                animator.start()
            }
            bt_play_pause.setImageResource(com.galtabex.vip.R.drawable.btn_player_playing)
        }

        override fun onProgress(currentPosition: Int, duration: Int, progress: Int) {
            //显示的当前位置不超过总时长
            val cp: Int = if (currentPosition <= duration) currentPosition else duration

            tv_duration.text = TimeUtils.formatClock((cp / 1000).toLong()).removePrefix("00:") + "/" + TimeUtils.formatClock((duration / 1000).toLong()).removePrefix("00:")
            if (!isUserTouchSeekBar) {
                seek_bar.progress = progress
            }
        }

        fun onRelease() {
        }

        fun onBufferPause() {
            onPause()
        }

        override fun onStop() {
            onPause()
        }

        // Reads the angle the rotation reached before resetting the range, so resuming continues
        // smoothly, e.g. paused at 90 gives a next run of 90 to 450; a non-Float value falls back
        // to 0.
        override fun onPause() {
            animator.cancel()
            val angle = animator.animatedValue as? Float ?: 0f
            animator.setFloatValues(angle, angle + 360)
            bt_play_pause.setImageResource(com.galtabex.vip.R.drawable.btn_player_suspend)
        }
    }


    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            musicService = null
        }

        // The binder is cast to MusicPlayService.MusicPlayBinder; the callback is registered
        // before the reference is stored and the UI is refreshed from the manager.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                val playService = (service as MusicPlayService.MusicPlayBinder).getService()
                playService.registerPlaybackCallback(playbackCallback)
                musicService = playService

                val duration = MusicPlayerManager.getInstance().getDuration()
                tv_duration.text = "00:00/" + TimeUtils.formatClock((duration / 1000).toLong()).removePrefix("00:")
                // An error already recorded by the manager is shown as a warning on connect, as
                // the callback would not report it again.
                if (MusicPlayerManager.getInstance().hasError()) {
                    ToastUtil.showWarningToastText("音频文件出错\n请重新下载")
                    tv_notify.visible()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BIND_AUTO_CREATE creates the service if it is not running; the matching unbindService
        // call is in onDestroy.
        bindService(Intent(this, MusicPlayService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private lateinit var animator: ObjectAnimator
    override fun init(savedInstanceState: Bundle?) {

        showContentPage()

        // One full turn takes 20 seconds at constant speed and repeats until cancelled.
        animator = ObjectAnimator.ofFloat(image, "rotation", 0f, 360f)
        animator.duration = 20 * 1000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE

        // A null track leaves both texts empty.
        val item = MusicPlayerManager.getInstance().playerMusicManager.playingMusic
        tv_audio_name.text = item?.name ?: ""
        tv_intro.text = item?.info ?: ""

        //根据音频的播放情况，改变UI
        if (MusicPlayerManager.getInstance().isPlaying()) {
            bt_play_pause.setImageResource(R.drawable.btn_player_playing)
            animator.start()
        }


        bt_play_pause.setOnClickListener(PlayPauseClickListener)
        bt_last.setOnClickListener(LastClickListener)
        bt_next.setOnClickListener(NextClickListener)

        //切换播放模式 顺序、列表、单曲
        changePlayMode(true)
        bt_loop_model.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The mode is switched first, so changePlayMode reads and shows the new one.
                MusicPlayerManager.getInstance().playerMusicManager.switchPlayMode()
                changePlayMode()
            }
        })

        // A matching action marks the seek bar as touched and shows the hint; any other action
        // clears the flag and reports the event as unhandled.
        seek_bar.setOnDragListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isUserTouchSeekBar = true
                    tv_hint.visible()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    isUserTouchSeekBar = true
                    tv_hint.visible()
                    true
                }
                else -> {
                    isUserTouchSeekBar = false
                    false
                }
            }
        }
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // State carried from onProgressChanged to onStopTrackingTouch; currentTime and
            // durationTime are only assigned once a user change occurs.
            private var progress: Int = 0
            private var newPosition: Int = 0
            private var progressChanged: Boolean = false

            private lateinit var currentTime: String
            private lateinit var durationTime: String

            override fun onProgressChanged(seekBar: SeekBar, newProgress: Int, fromUser: Boolean) {
                if (fromUser) {
                    progress = newProgress
                    progressChanged = true
                    val duration = MusicPlayerManager.getInstance().getDuration()
                    // Progress is treated as a percent of the duration, e.g. progress 25 with
                    // duration 200000 gives 50000 ms.
                    newPosition = progress * duration / 100
                    currentTime = TimeUtils.formatClock(newPosition / 1000.toLong()).removePrefix("00:")
                    durationTime = TimeUtils.formatClock((duration / 1000).toLong()).removePrefix("00:")
                    tv_hint.text = "$currentTime/$durationTime"
                }
            }


            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Cleared at touch start, so a tap without movement neither seeks nor reads the
                // unassigned time strings.
                progressChanged = false
                isUserTouchSeekBar = true
                tv_hint.visible()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Clearing the flag first lets onProgress move the bar again after the seek.
                isUserTouchSeekBar = false
                if (progressChanged) {
                    MusicPlayerManager.getInstance().seekTo(newPosition)
                }
                // The hint stays visible for one second after release.
                tv_hint.postDelayed(object : Runnable {
                    override fun run() {
                        hideHint()
                    }

                    fun hideHint() {
                        runOnUiThread {
                            tv_hint.invisible()
                        }
                    }
                }, 1000)

                // Shows the seek target right away, before the next progress event; the guard also
                // keeps the lateinit strings from being read unassigned.
                if (progressChanged) {
                    tv_duration.text = "$currentTime/$durationTime"
                }
            }

        })
        bt_timer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog's third argument is true only while the timer remaining is above -1.
                TimerSelectDialog(this@MusicPlayerActivity,
                        TimerOptionsListener(),
                        MusicPlayerManager.getTimerRemaining() > -1
                ).show()
            }
        })

    }

    /**
     * 切换播放模式显示
     */
    private fun changePlayMode(force: Boolean = false) {
        var text = ""
        val playMode = MusicPlayerManager.getInstance().playerMusicManager.playMode
        when (playMode) {
            PlayMode.NORMAL -> {
                text = "顺序播放"
                bt_loop_model.setImageResource(R.drawable.btn_player_order_play)
            }
            PlayMode.LOOP -> {
                text = "列表循环"
                bt_loop_model.setImageResource(R.drawable.btn_player_loop)
            }
            PlayMode.SINGLE -> {
                text = "单曲循环"
                bt_loop_model.setImageResource(R.drawable.btn_player_single)
            }
        }

        // Pending hides are removed before posting a new one, so a quick second toggle keeps its
        // hint for the full 2000 ms; the chosen mode is then saved through the view model.
        if (!force) {
            //显示提示信息
            tv_play_mode?.removeCallbacks(hidePlayModeRunnable)
            tv_play_mode?.text = text
            tv_play_mode?.visible()
            tv_play_mode?.postDelayed(hidePlayModeRunnable, 2000)

            viewModel.savePlayMode(
                    this,
                    playMode
            )
        }
    }


    // Posted by changePlayMode; safe-call access tolerates a missing view.
    private val hidePlayModeRunnable = object : Runnable {
        override fun run() {
            tv_play_mode?.invisible()
        }
    }

    /**
     * 播放/暂停
     */
    private object PlayPauseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            MusicPlayerManager.getInstance().playOrPause()
        }
    }

    /**
     * 上一首
     */
    private object LastClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            MusicPlayerManager.getInstance().playLast()
        }
    }

    /**
     * 下一首
     */
    private object NextClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            MusicPlayerManager.getInstance().playNext()
        }
    }

    /**
     * 定时选项
     */
    private class TimerOptionsListener : TimerSelectDialog.Callback {
        /**
         * Dismissing the dialog changes nothing, while closing it cancels the timer.
         */
        override fun onCancel() {
        }

        override fun onClosed() {
            MusicPlayerManager.cancelTimer()
        }

        override fun onSelected(minutes: Int) {
            // 0 cancels the timer; -1 and every other value are passed to launchTimer unchanged.
            when (minutes) {
                -1 -> {
                    MusicPlayerManager.launchTimer(minutes)
                }
                0 -> {
                    MusicPlayerManager.cancelTimer()
                }
                else -> {
                    MusicPlayerManager.launchTimer(minutes)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before unbinding so the service stops calling into this activity's views.
        musicService?.unRegisterPlaybackCallback(playbackCallback)
        unbindService(serviceConnection)
    }

    /////////////////////////////  ActivityDelegate   ///////////////////////////////////////////////:

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<MusicPlayerViewModel> {
        // The activity serves as its own delegate, supplying the layout and inflation choice
        // below.
        return this
    }

    override fun getContentId(): Int {
        return R.layout.music_player_activity
    }

    // The layout is inflated without data binding; views are reached through the synthetic
    // imports.
    override fun isDatabindingInflate() = false

}
