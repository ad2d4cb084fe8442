package com.galtabex.vip.myquestion.model

/**
 * 我的提问列表里的一个问题
 */
data class Question(
        /** 问题 id */
        val id: Int = 0,
        /** 问题类型（科目）名 */
        val typeName: String? = null,
        /** 提问内容 */
        val ask: String? = null,
        /** 问题状态：1 待解答，2 已解答，3 已解决，4 已关闭 */
        val state: Int = 0,
        /** 提问时间（毫秒） */
        val ctime: Long = 0
)
