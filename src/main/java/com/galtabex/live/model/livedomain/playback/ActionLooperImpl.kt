/*
 * Holds actions in a queue ordered by timeline. A daemon thread wakes every 50 ms and, while
 * running is set and the player is playing, dispatches every queued action whose time has come. It
 * then passes the player's timeline to onTime and onTick. putAction, cleanActions and the
 * buffering drain share one lock; dispatching happens outside it. onPlayerBuffering dispatches
 * everything that is queued, whatever its time. release stops the thread and drops the message
 * center.
 */
package com.galtabex.live.model.livedomain.playback

import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.MessageCenter
import com.galtabex.live.model.livedomain.player.Player
import java.util.PriorityQueue

/**
 * 消息按时间线排队, 一个线程每隔 LOOP_INTERVAL_MS 读取播放器的时间线, 分发时间已到的消息,
 * 并把当前时间线交给 onTime (播放进度) 与 onTick (缓存检查)
 */
class ActionLooperImpl(
        private var messageCenter: MessageCenter?,
        private val onTime: (Long) -> Unit,
        private val onTick: (Long) -> Unit
) : ActionLooper {

    private val tag = "ActionLooper"
    private val lock = Object()
    /**
     * Actions without basePb sort as timeline 0, so they go out on the first dispatch; the queue
     * does not fix the order between equal times.
     */
    private val actions = PriorityQueue<LiveAction<Any>>(16, compareBy<LiveAction<Any>> { it.basePb?.timeLine ?: 0L })

    @Volatile
    private var running = false

    @Volatile
    private var released = false

    /**
     * The thread starts during construction, and as a daemon it does not keep the process alive.
     */
    private val thread = Thread({ loop() }, tag).apply {
        isDaemon = true
        start()
    }

    private fun loop() {
        while (!released) {
            // While paused or not playing, the thread only sleeps, so queued actions wait.
            if (running) {
                val player = messageCenter?.player
                if (player != null && player.playState == Player.STATE_PLAYING) {
                    val timeline = player.timeline
                    // Actions up to this time are dispatched before onTime and onTick see the
                    // timeline.
                    dispatchUntil(timeline)
                    onTime(timeline)
                    onTick(timeline)
                }
            }
            try {
                Thread.sleep(LOOP_INTERVAL_MS)
            } catch (e: InterruptedException) {
                // release interrupts the sleep, so the thread stops without waiting out the
                // interval.
                return
            }
        }
    }

    private fun dispatchUntil(timeline: Long) {
        while (true) {
            // The lock covers only peek and poll. Queues at 100, 200 and 300 with timeline 250
            // dispatch 100 and 200 and stop at 300. Listeners run outside the lock, so putAction
            // is not held up by them.
            val action = synchronized(lock) {
                val head = actions.peek()
                if (head != null && (head.basePb?.timeLine ?: 0L) <= timeline) actions.poll() else null
            } ?: return
            dispatch(action)
        }
    }

    private fun dispatch(action: LiveAction<Any>) {
        messageCenter?.dispatchToListeners(action)
    }

    override fun putAction(action: LiveAction<Any>) {
        synchronized(lock) {
            actions.add(action)
        }
    }

    override fun cleanActions() {
        synchronized(lock) {
            actions.clear()
        }
    }

    override fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun isRunning(): Boolean = running

    override fun isCanPlay(): Boolean = running && messageCenter?.player?.playState == Player.STATE_PLAYING

    override fun onPlayerBuffering() {
        // The whole queue is drained under the lock, and the actions are dispatched after the lock
        // is released, in time order.
        val pending = synchronized(lock) {
            val all = ArrayList<LiveAction<Any>>()
            while (actions.isNotEmpty()) {
                all.add(actions.poll())
            }
            all
        }
        doLog(tag, "buffering, dispatch ${pending.size} actions")
        pending.forEach { dispatch(it) }
    }

    override fun release() {
        // released is set before the interrupt, so the loop ends even if it is not sleeping at
        // that moment.
        released = true
        running = false
        thread.interrupt()
        cleanActions()
        // With no message center, dispatch and the player lookup become no-ops.
        messageCenter = null
    }

    companion object {
        private const val LOOP_INTERVAL_MS = 50L
    }
}
