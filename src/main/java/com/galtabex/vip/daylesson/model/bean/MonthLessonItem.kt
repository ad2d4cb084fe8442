package com.galtabex.vip.daylesson.model.bean

/**
 * 一个月里的一天及这天的课程
 */
data class MonthLessonItem(
        /** 这一天（毫秒） */
        val day: Long = 0,
        val dayLessonList: MutableList<DayLessonItem> = mutableListOf()
)
