package com.galtabex.vip.kotlin.home.bean

/**
 * 首页班级列表的一项（在售的班级 / 体验课）
 *
 * 时间均为毫秒时间戳，价格以分为单位
 */
data class HomeItem(
        val courseId: Int = 0,
        /** 1: 班级  2: 体验课 */
        val vipCourseType: Int = 0,
        val title: String = "",
        val picSquare: String = "",
        val lessonCount: Int = 0,
        val courseBegin: Long = 0,
        val courseFinish: Long = 0,
        val price: Int = 0,
        val sellStart: Long = 0,
        val sellEnd: Long = 0,
        /** 1: 开售前可预约 */
        val reserveType: Int = 0,
        /** 限售人数 */
        val quota: Int = 0,
        /** 已售出的名额 */
        val usedQuota: Int = 0,
        /** 大于 0 时不显示价格 */
        val notShowPrice: Int = 0,
        val vipTag1: String? = null,
        val vipTag2: String? = null,
        val vipTag3: String? = null)
