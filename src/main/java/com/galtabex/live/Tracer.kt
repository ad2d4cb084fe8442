/*
 * Logs the current thread's stack, formatted by getInvokePathString with methodCount, through
 * DebugLog.
 */
package com.galtabex.live

/**
 * 打印调用路径: 记下当前线程最近 methodCount 层调用
 */
object Tracer {

    @JvmStatic
    fun trace(tag: String, methodCount: Int) {
        DebugLog.log(tag, Thread.currentThread().stackTrace.getInvokePathString(methodCount).toString())
    }
}
