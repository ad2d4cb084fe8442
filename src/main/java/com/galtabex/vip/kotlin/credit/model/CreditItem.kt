package com.galtabex.vip.kotlin.credit.model

/**
 * 一条积分变动记录（/api/creditrecord/list 的列表项）
 */
data class CreditItem(
        /** 变动原因 */
        val title: String? = null,
        /** 说明 */
        val description: String? = null,
        /** 相关课程名 */
        val courseName: String? = null,
        /** 积分变化值 */
        val credit: Int = 0,
        /** 变动时间，毫秒时间戳 */
        val time: Long = 0)
