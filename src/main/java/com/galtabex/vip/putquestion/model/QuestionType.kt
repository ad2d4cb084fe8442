package com.galtabex.vip.putquestion.model

/**
 * 提问时可选的问题类型（科目）
 */
data class QuestionType(
        val id: Int = 0,
        val name: String = ""
)
