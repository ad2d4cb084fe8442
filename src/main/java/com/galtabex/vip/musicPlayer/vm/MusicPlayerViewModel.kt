/*
 * Holds the music player screen's model and passes it the chosen play mode to save, together with
 * a Context.
 */
package com.galtabex.vip.musicPlayer.vm

import android.content.Context
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.musicPlayer.PlayMode
import com.galtabex.vip.musicPlayer.model.MusicPlayerModel

/**
 * 音频播放页的 ViewModel：记住用户选的播放模式
 */
class MusicPlayerViewModel : BaseViewModel() {

    private val model = MusicPlayerModel()

    fun savePlayMode(context: Context, playMode: PlayMode) {
        model.savePlayMode(context, playMode)
    }
}
