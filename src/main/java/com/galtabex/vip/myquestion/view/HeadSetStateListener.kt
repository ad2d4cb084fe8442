/*
 * Pauses question audio when a headset is unplugged; plugging one in changes nothing.
 */
package com.galtabex.vip.myquestion.view

import com.galtabex.vip.common.HeadSetManager
import com.galtabex.vip.myquestion.QuestionMp3Player

class HeadSetStateListener : HeadSetManager.Listener {
    override fun onHeadSetIn() {
    }

    override fun onHeadSetOut() {
        QuestionMp3Player.pause()
    }
}
