/*
 * Binds one row's play button and labels to the player's callbacks, switching between a status
 * label and a progress readout. onPrepared re-enables the button and starts playback itself.
 */
package com.galtabex.vip.myquestion.view

import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.myquestion.QuestionMp3Player

class QuestionPlayerListener(
    private val btPlay: ImageView,
    private val tvPlay: TextView,
    private val tvProgress: TextView
) : QuestionMp3Player.Callback {

    override fun onPrepared(duration: Int) {
        btPlay.isEnabled = true
        QuestionMp3Player.start()
        tvPlay.setInvisible()
        tvProgress.setVisible()
        // Milliseconds are cut down to whole seconds before formatting, e.g. 125999 ms becomes
        // 125; a leading "00:" is then removed from the text.
        val formatClock = TimeUtils.formatClock((duration / 1000).toLong())
        tvProgress.text = "00:00 / " + formatClock.removePrefix("00:")
    }

    override fun onProgress(currentPosition: Int, duration: Int) {
        // Visibility is reset on every tick, so the readout appears even if the status label was
        // still showing.
        tvProgress.setVisible()
        tvPlay.setInvisible()
        val formatClock1 = TimeUtils.formatClock((currentPosition / 1000).toLong())
        val formatClock2 = TimeUtils.formatClock((duration / 1000).toLong())

        tvProgress.text = formatClock1.removePrefix("00:") + " / " + formatClock2.removePrefix("00:")
    }

    override fun onStart() {
        btPlay.setImageResource(R.drawable.homework_btn_pause)
    }

    override fun onPause() {
        btPlay.setImageResource(R.drawable.homework_btn_play)
    }

    override fun onFinish() {
        tvPlay.text = "点击播放音频"
        tvPlay.setVisible()
        tvProgress.setInvisible()
        btPlay.setImageResource(R.drawable.homework_btn_play)
    }

    /**
     * Both end states bring back the status label and the play icon; only onError re-enables the
     * button that onPlayClick disabled while loading.
     */
    override fun onError() {
        btPlay.isEnabled = true
        tvPlay.text = "音频加载失败"
        tvPlay.setVisible()
        tvProgress.setInvisible()
        btPlay.setImageResource(R.drawable.homework_btn_play)
    }
}
