package com.galtabex.vip.kotlin.vipCourse.bean

import com.galtabex.vip.common.model.bean.Page

/**
 * 直播课表的一页（api/mycourse/listLiveLesson）
 */
data class VipLiveBean(val page: Page? = null,
                       val list: List<LiveAndBackLessonItem> = emptyList())
