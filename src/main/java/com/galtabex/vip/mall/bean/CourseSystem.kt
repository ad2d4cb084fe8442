package com.galtabex.vip.mall.bean

/**
 * 班级课程体系中的一门课程
 */
data class CourseSystem(val courseId: Int = 0,
                        val title: String? = null,
                        /** 开课时间，毫秒 */
                        val begin: Long = 0L,
                        val lessonCount: Int = 0,
                        /** 总课时长，小时 */
                        val period: Int = 0,
                        val teacher: List<Teacher>? = null)
