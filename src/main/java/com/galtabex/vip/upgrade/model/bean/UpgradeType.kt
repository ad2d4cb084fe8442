/*
 * Integer flags marking whether an upgrade is allowed (1) or not (0).
 */
package com.galtabex.vip.upgrade.model.bean

interface UpgradeType {
    companion object {
        /**
         * 可以升级
         */
        val ENABLE = 1
        /**
         * 不可以升级
         */
        val UNABLE = 0
    }
}
