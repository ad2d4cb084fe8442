/*
 * Pauses question audio when a phone call is detected; hanging up leaves it paused.
 */
package com.galtabex.vip.myquestion.view

import com.galtabex.common.receiver.PhoneStateBroadCastReceiver
import com.galtabex.vip.myquestion.QuestionMp3Player

class PhoneCallListener : PhoneStateBroadCastReceiver.PhoneListener {

    override fun callPhone(phoneNumber: String?) {
        QuestionMp3Player.pause()
    }

    override fun hangPhone() {
        //保留暂停状态，不自动播放
    }
}
