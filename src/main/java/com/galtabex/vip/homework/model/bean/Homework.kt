package com.galtabex.vip.homework.model.bean

/**
 * 作业列表里的一项作业
 */
data class Homework(
        /** 作业（task）id */
        val id: Int = 0,
        val classId: Int = 0,
        val title: String = "",
        val courseName: String = "",
        /** 作业状态：1 未完成，2 已完成，3 等待批改，4 已批改 */
        val stateTag: Int = 0,
        /** 布置时间（毫秒） */
        val ctime: Long = 0
)
