/*
 * Server reply describing a newer version. Every field has a default, so a reply with missing
 * fields still produces an object.
 */
package com.galtabex.vip.upgrade.model.bean

/**
 * 检查更新返回的新版本；没有新版本时接口不返回它
 */
data class Upgrade(
        val versionCode: Int = 0,
        val versionName: String? = null,
        /** 安装包下载地址 */
        val url: String? = null,
        /** 安装包的 md5，下载完成后校验 */
        val md5: String? = null,
        /** 更新说明 */
        val summary: String? = null,
        /** 等于 FORCE_UPGRADE 时必须升级 */
        val forceUpdate: Int = 0) {

    companion object {
        /**
         * forceUpdate is compared against this value. Any other value, including the default 0,
         * does not force the upgrade.
         */
        val FORCE_UPGRADE = 1
    }
}
