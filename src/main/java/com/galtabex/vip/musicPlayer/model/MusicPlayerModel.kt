/*
 * Stores the chosen play mode as an integer in a private shared-preferences file and maps it back
 * to the PlayMode enum when read.
 */
package com.galtabex.vip.musicPlayer.model

import android.content.Context
import com.galtabex.vip.musicPlayer.PlayMode

class MusicPlayerModel {

    companion object {
        private const val PLAY_MODE = "play_mode"
        private const val FILE_NAME = "music_player"
        private const val PLAY_MODE_LOOP = 0
        private const val PLAY_MODE_NORMAL = 1
        private const val PLAY_MODE_SINGLE = 2
    }

    /**
     * Each enum value maps to its own stored code; apply() writes asynchronously, so this returns
     * before the value reaches disk.
     */
    fun savePlayMode(context: Context, playMode: PlayMode) {
        val mode = when (playMode) {
            PlayMode.LOOP -> PLAY_MODE_LOOP
            PlayMode.NORMAL -> PLAY_MODE_NORMAL
            PlayMode.SINGLE -> PLAY_MODE_SINGLE
        }
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(PLAY_MODE, mode)
            .apply()
    }

    fun getPlayMode(context: Context): PlayMode {
        val mode = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getInt(PLAY_MODE, PLAY_MODE_LOOP)
        // A missing key gives PLAY_MODE_LOOP, and any unknown stored code also falls back to LOOP.
        return when (mode) {
            PLAY_MODE_LOOP -> PlayMode.LOOP
            PLAY_MODE_SINGLE -> PlayMode.SINGLE
            PLAY_MODE_NORMAL -> PlayMode.NORMAL
            else -> PlayMode.LOOP
        }
    }
}
