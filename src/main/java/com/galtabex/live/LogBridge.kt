/*
 * A single mutable callback field decides where each debug line goes.
 */
package com.galtabex.live

import android.util.Log

/**
 * 日志桥: 直播协议层的日志交给宿主设置的回调 (LiveManager.init 设置), 未设置回调时写到 android.util.Log
 */
object LogBridge {

    interface LogCallback {
        fun log(tag: String, msg: String)
    }

    var callback: LogCallback? = null

    fun debug(tag: String, msg: String) {
        // The property is read once into a local, so a callback cleared by another thread between
        // the check and the call cannot cause a call on null.
        val cb = callback
        if (cb != null) {
            cb.log(tag, msg)
        } else {
            Log.d(tag, msg)
        }
    }
}
