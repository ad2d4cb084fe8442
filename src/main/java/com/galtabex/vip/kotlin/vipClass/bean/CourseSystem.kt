/*
 * Every field has a default, so a CourseSystem can be built with no arguments. nextLesson defaults
 * to an empty NextLesson rather than null, with lessonId null and begin 0, so callers can read it
 * without a null check.
 */
package com.galtabex.vip.kotlin.vipClass.bean

/**
 * 班级课程体系中的一门课程及其最近一次直播
 */
data class CourseSystem(val courseId: Int = 0,
                        val title: String? = null,
                        val lessonCount: Int = 0,
                        /** 已上完的课次数 */
                        val taughtNum: Int = 0,
                        val nextLesson: NextLesson = NextLesson()) {

    data class NextLesson(val lessonId: String? = null,
                          val title: String? = null,
                          /** 开始时间，毫秒 */
                          val begin: Long = 0L)
}
