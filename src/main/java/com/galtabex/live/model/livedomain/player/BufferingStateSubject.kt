/*
 * Keeps whether the player is buffering. setBuffering stores the value as the current state first
 * and then notifies the listeners that are registered.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.model.livedomain.StateNotifier

/**
 * 播放器是否在缓冲: 新加入的监听者立即收到当前状态
 */
class BufferingStateSubject : StateNotifier<Boolean, (Boolean) -> Unit>() {

    fun setBuffering(buffering: Boolean) {
        setState(buffering)
        notifyListeners(buffering)
    }
}
