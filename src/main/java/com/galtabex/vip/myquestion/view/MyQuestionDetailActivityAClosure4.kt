/*
 * Handles the play button for question audio in the detail list.
 */
package com.galtabex.vip.myquestion.view

import android.widget.ImageView
import android.widget.TextView
import com.galtabex.vip.myquestion.QuestionMp3Player

class MyQuestionDetailActivityAClosure4 : MyQuestionDetailAdapter.PlayCallback {

    override fun onPlayClick(audioUrl: String, btPlay: ImageView, tvProgress: TextView, tvPlay: TextView) {
        // The same URL toggles between pause and resume. A new URL stops the current track and
        // starts loading. It disables the button until onPrepared or onError, and rebinds the
        // callbacks to this row's views.
        if (QuestionMp3Player.currentUrl() == audioUrl) {
            if (QuestionMp3Player.isPlaying()) {
                QuestionMp3Player.pause()
            } else {
                QuestionMp3Player.start()
            }
        } else {
            QuestionMp3Player.stop()
            QuestionMp3Player.play(audioUrl)
            tvPlay.text = "音频加载中"
            btPlay.isEnabled = false
            QuestionMp3Player.setCallback(QuestionPlayerListener(btPlay, tvPlay, tvProgress))
        }
    }
}
