/*
 * Turns media-button broadcasts, such as headset or lock-screen keys, into calls on the shared
 * MusicPlayerManager. Only key release is acted on, so each press runs once although both key-down
 * and key-up arrive.
 */
package com.galtabex.vip.musicPlayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

/**
 * 线控、锁屏上的媒体按键：播放/暂停、上一首、下一首
 */
class RemoteControlEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_MEDIA_BUTTON != intent.action) {
            return
        }
        // A broadcast without a key event is ignored.
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        if (event.action != KeyEvent.ACTION_UP) {
            return
        }
        val player = MusicPlayerManager.getInstance()
        // Key codes not listed here fall through with no action.
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> player.playOrPause()
            // The play key only resumes when nothing is playing, so it never pauses.
            KeyEvent.KEYCODE_MEDIA_PLAY -> if (!player.isPlaying()) player.playOrPause()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> player.pause()
            KeyEvent.KEYCODE_MEDIA_NEXT -> player.playNext()
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> player.playLast()
        }
    }
}
