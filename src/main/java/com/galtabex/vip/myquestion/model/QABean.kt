package com.galtabex.vip.myquestion.model

import java.io.Serializable

/**
 * 问题详情里的一条：学生的提问/追问、老师的回答，或详情页插入的提示（等待解答、去评价、问题状态）
 */
data class QABean(
        /** 1 提问，2 追问，3 老师回答；4 等待解答，5 去评价，6 问题状态（页面插入） */
        val questionType: Int = 0,
        val content: String? = null,
        /** 图片地址 */
        val pics: List<String> = emptyList(),
        /** 语音地址，没有语音时为空 */
        val audio: String? = null,
        val ctime: Long = 0,
        /** 回答问题的老师 */
        val assistantName: String? = null,
        /** 问题状态（questionType 为 6 时），已评价的问题加 10 */
        val state: Int = 0
) : Serializable
