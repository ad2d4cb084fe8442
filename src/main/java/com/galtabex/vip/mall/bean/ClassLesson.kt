package com.galtabex.vip.mall.bean

/**
 * 课程下的一次课（/api/course/lesson/list）
 */
data class ClassLesson(val name: String? = null,
                       val beginTime: Long = 0L,
                       val endTime: Long = 0L,
                       val teacherName: String? = null)
