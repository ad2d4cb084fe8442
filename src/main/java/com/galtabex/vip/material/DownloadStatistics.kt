/*
 * A process-wide collector of distinct download pause reasons. record adds a reason. commit sends
 * one analytics event per reason in insertion order and then empties the set. Both methods are
 * synchronized, so a record that arrives during a commit waits for it to finish.
 */
package com.galtabex.vip.material

import com.galtabex.vip.KcApplication
import com.umeng.analytics.MobclickAgent

/**
 * 资料下载被暂停的原因统计：先记录，提交时逐条上报后清空
 */
object DownloadStatistics {

    private const val EVENT_ID = "DataDownload_DownloadManagement_Pause"

    private val reasons = linkedSetOf<String>()

    @Synchronized
    fun record(reason: String) {
        reasons.add(reason)
    }

    @Synchronized
    fun commit() {
        val context = KcApplication.sApp.appContext
        reasons.forEach { MobclickAgent.onEvent(context, EVENT_ID, it) }
        reasons.clear()
    }
}
