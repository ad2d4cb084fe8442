/*
 * Logs the class name of the given activity under the tag LiveLogger, or "null" when the activity
 * is null.
 */
package com.galtabex.live.log

import android.app.Activity

/**
 * 记下日志所在的界面
 */
object LiveLogger {

    fun logActivity(activity: Activity?) {
        doLog("LiveLogger", "activity:${activity?.javaClass?.name}")
    }
}
