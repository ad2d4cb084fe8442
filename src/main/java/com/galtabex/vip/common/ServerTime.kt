package com.galtabex.vip.common

import android.os.SystemClock
import java.util.concurrent.TimeUnit

object ServerTime {

    /**
     * Volatile so get() reads the value written by the synchronized set() without taking the lock.
     */
    @Volatile
    private var timeDiff = 0L

    /**
     * Shortest request round trip seen so far; only a time calculated with a shorter round trip can be set.
     */
    private var lastRequestSpentTime = TimeUnit.SECONDS.toMillis(5)

    @JvmStatic
    fun get(): Long {
        // Until a sync succeeds, the device clock is used.
        if (timeDiff == 0L) {
            return System.currentTimeMillis()
        }
        // elapsedRealtime is monotonic and ignores wall-clock changes, so the offset stays valid.
        return timeDiff + SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun getServerTime(): Long = get()

    /**
     * Sync device time with server.
     * @param serverTime server time
     * @param systemUpTimeBeforeRequst system elapsedRealtime when send the request to
     * grab server time
     */
    @JvmStatic
    @Synchronized
    fun set(serverTime: Long, systemUpTimeBeforeRequst: Long) {
        val systemUpTime = SystemClock.elapsedRealtime()
        val spentTime = systemUpTime - systemUpTimeBeforeRequst
        // timestamps before late June 2018 are treated as invalid
        if (serverTime > 1530000000000L && spentTime < lastRequestSpentTime) {
            // Assumes the server stamped its time halfway through the round trip. For example,
            // server 1000, spent 200, uptime 5000 gives a diff of -3900.
            timeDiff = serverTime + spentTime / 2 - systemUpTime
            lastRequestSpentTime = spentTime
        }
    }
}
