/*
 * Pauses the shared question audio player when audio focus is lost, whether for good or for a
 * short time; regaining focus does not resume playback.
 */
package com.galtabex.vip.myquestion.view

import com.galtabex.common.AudioFocusManager
import com.galtabex.vip.myquestion.QuestionMp3Player

class FocusChangeListener : AudioFocusManager.AudioFocusListener {

    override fun audioFocusLoss() {
        QuestionMp3Player.pause()
    }

    override fun audioFocusLossTransient() {
        QuestionMp3Player.pause()
    }

    override fun audioFocusGain() {
    }
}
