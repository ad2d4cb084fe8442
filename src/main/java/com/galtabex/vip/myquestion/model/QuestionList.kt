package com.galtabex.vip.myquestion.model

import com.galtabex.vip.common.model.bean.Page

/**
 * 我的提问（一页）以及本班剩余的提问次数
 */
data class QuestionList(
        val page: Page? = null,
        val questions: List<Question> = emptyList(),
        /** 剩余提问次数 */
        val remainingTimes: Int = 0
)
