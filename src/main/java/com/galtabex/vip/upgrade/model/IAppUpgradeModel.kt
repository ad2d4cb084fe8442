/*
 * Contract for the upgrade flow: checking for a new version, locating its package and installing
 * it. UpgradeListener reports whether a check found a version.
 */
package com.galtabex.vip.upgrade.model

import android.content.Context
import com.galtabex.vip.upgrade.model.bean.Upgrade

/**
 * app升级：查询新版本、下载安装包、安装
 */
interface IAppUpgradeModel {

    /**
     * 查询新版本，有新版本时下载安装包
     */
    fun checkUpgrade()

    /**
     * 查询新版本并把结果告诉 listener，有新版本时下载安装包
     */
    fun getUpgradeInfo(listener: UpgradeListener)

    /**
     * 新版本安装包的保存路径
     */
    fun getApkPath(upgrade: Upgrade): String

    /**
     * 安装已下载的新版本
     */
    fun installApk(context: Context)

    interface UpgradeListener {
        fun onUpgradeAvailable(upgrade: Upgrade)

        fun onNoUpgrade()
    }
}
