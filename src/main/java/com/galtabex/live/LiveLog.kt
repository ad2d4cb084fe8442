/*
 * Writes module logs at info level; logInfo is the static entry point for Java callers.
 */
package com.galtabex.live

import android.util.Log

/**
 * 直播模块的日志, 写到 android.util.Log
 */
object LiveLog {

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        log(tag, msg)
    }
}
