/*
 * Carries one homework's detail data as nested value classes. Each nested object is null when that
 * part does not exist, so callers check for null before showing the exercises, the grading or the
 * student's reply.
 */
package com.galtabex.vip.homework.model.bean

/**
 * 作业详情：习题（及解析）、老师的批改、我提交的作业
 */
data class HomeworkDetail(
        /** 作业习题，为空时不显示习题和解析 */
        val task: Task? = null,
        /** 作业状态，同 [Homework.stateTag] */
        val stateTag: Int = 0,
        /** 老师的批改，未批改时为空 */
        val taskCorrect: TaskCorrect? = null,
        /** 我提交的作业，未提交时为空 */
        val taskReply: TaskReply? = null
) {
    data class Task(
            val title: String = "",
            val ctime: Long = 0,
            /** 习题 PDF 的地址 */
            val taskUrl: String = "",
            /** 解析 PDF 的地址，没有解析时为空 */
            val answerUrl: String? = null
    )

    /**
     * audio defaults to an empty string rather than null, so a missing voice note is detected by
     * emptiness.
     */
    data class TaskCorrect(
            val content: String? = null,
            val picList: List<String> = emptyList(),
            /** 批改语音的地址，没有语音时为空字符串 */
            val audio: String = "",
            val ctime: Long = 0
    )

    data class TaskReply(
            val content: String? = null,
            val picList: List<String> = emptyList(),
            val ctime: Long = 0
    )
}
