package com.galtabex.vip.kotlin.vipCourse.bean

/**
 * 回放课表（api/mycourse/listPlaybackLesson）：按分组排列的课次
 */
data class VipPlayBackBean(val list: ArrayList<BackLessonGroup> = arrayListOf())
