/*
 * Routes debug messages through LogBridge, which picks the host callback or Logcat.
 */
package com.galtabex.live

/**
 * 调试日志: 交给日志桥输出
 */
object DebugLog {

    @JvmStatic
    fun log(tag: String, msg: String) {
        LogBridge.debug(tag, msg)
    }
}
