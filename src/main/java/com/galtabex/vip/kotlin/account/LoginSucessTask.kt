/*
 * Runs follow-up work after a successful login: reloads the lesson download list, then starts
 * learned-data sync.
 */
package com.galtabex.vip.kotlin.account

import com.galtabex.vip.common.model.LearnedDataSync
import com.galtabex.vip.download.LessonDownloadController
import com.galtabex.vip.kotlin.account.model.LoginModel

/**
 * 登录成功，后续任务
 *
 * <p/>
 * 1、刷新下载列表
 * <p/>
 * 2、已登录时开始同步学习数据
 */
object LoginSuccessTask {

    /**
     * 开启任务
     */
    fun start() {

        LessonDownloadController.getInstance().reload()

        // Sync starts only when a non-empty token is stored.
        if (LoginModel.instance.hasLogin()) {
            LearnedDataSync.getInstance().start()
        }
    }
}
