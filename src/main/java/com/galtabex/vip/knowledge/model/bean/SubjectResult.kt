package com.galtabex.vip.knowledge.model.bean

/**
 * 复习科目列表，以及整个班级已掌握/全部知识点的数量
 */
data class SubjectResult(
        var subjects: MutableList<Subject>? = null,
        val reviewedCount: Int = 0,
        val totalCount: Int = 0
)
