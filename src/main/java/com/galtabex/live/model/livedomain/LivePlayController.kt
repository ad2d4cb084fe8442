/*
 * Feeds live actions to an ActionLooper and ties it to the player: the looper is created and
 * started at construction, incoming actions restart it if it was stopped, and player buffering
 * events are forwarded to it.
 */
package com.galtabex.live.model.livedomain

import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.playback.ActionContainer
import com.galtabex.live.model.livedomain.playback.ActionLooper
import com.galtabex.live.model.livedomain.playback.ActionLooperImpl
import com.galtabex.live.model.livedomain.player.Player
import kotlin.concurrent.thread

class LivePlayController(messageCenter: MessageCenter) : ActionContainer, PlaybackControl {

    private val tag = "LivePlay"

    private var actionLooper: ActionLooper

    interface LivePlayListener : Player.PlayerCallback

    init {
        doLog(this::class.java.name, "create LivePlay")

        // Both callbacks given to the looper are empty, so it reports nothing back here.
        actionLooper = ActionLooperImpl(messageCenter, {}, {})
        actionLooper.setRunning(true)
        messageCenter.setPlayerListener(object : LivePlayListener {
            override fun onPrepared() {

            }

            override fun onBuffering(buffering: Boolean) {
                // Every buffering change, starting or ending, spawns a new thread that calls
                // onPlayerBuffering; the buffering flag is not passed on.
                thread(start = true) {
                    actionLooper.onPlayerBuffering()
                }
            }

            override fun onStopped() {

            }

            override fun onPaused() {

            }

            override fun onCompleted() {

            }

            override fun onBufferComplete() {

            }
        })
    }

    override fun putAction(action: LiveAction<Any>) {
        // A prior stop() leaves the looper not running, so adding an action resumes it.
        if (!actionLooper.isRunning()) {
            actionLooper.setRunning(true)
        }
        actionLooper.putAction(action)
    }

    override fun cleanActions() {
        actionLooper.cleanActions()
    }


    override fun release() {
        actionLooper.release()
    }

    override fun stop() {
        // Queued actions are dropped before the looper halts; cleanActions alone leaves it
        // running.
        actionLooper.cleanActions()
        actionLooper.setRunning(false)
    }


}
