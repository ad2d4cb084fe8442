package com.galtabex.vip.knowledge.model.bean

/**
 * 知识点复习列表里的一个课节
 */
data class Lesson(
        val lessonId: Int = 0,
        val courseId: Int = 0,
        val courseName: String = "",
        val lessonName: String = "",
        /** 课节开始时间（毫秒） */
        val lessonBeginDate: Long = 0,
        /** 是否复习过 */
        val reviewed: Boolean = false,
        /** 上次复习掌握的知识点数 */
        val reviewedCount: Int = 0,
        /** 课节的知识点总数 */
        val totalCount: Int = 0
)
