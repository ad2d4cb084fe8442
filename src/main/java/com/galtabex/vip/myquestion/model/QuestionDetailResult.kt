package com.galtabex.vip.myquestion.model

/**
 * 问题详情：提问与回答的往来、问题状态，以及学生对回答的评价
 */
data class QuestionDetailResult(
        val title: String? = null,
        val qaList: MutableList<QABean> = mutableListOf(),
        /** 问题状态：1 待解答，2 已解答，3 已解决，4 已关闭 */
        val state: Int = 0,
        /** "1"：老师已回答、等待学生评价；其他非空值：已评价；为空：还不能评价 */
        val tag: String? = null,
        /** "1"：提问里的语音可以播放 */
        val flag: String? = null,
        /** 问题类型（科目）id，追问时沿用 */
        val questionType: Int = 0,
        /** 回答问题的老师 id */
        val assistantId: Int = 0,
        /** 学生对回答的评价，还没评价时为空 */
        val answer: Comment? = null
) {
    /**
     * 学生对老师回答的评价
     */
    data class Comment(
            /** 星级，1~5 */
            val vote: Int = 0,
            val content: String? = null
    )
}
