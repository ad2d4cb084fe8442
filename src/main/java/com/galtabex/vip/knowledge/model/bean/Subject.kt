package com.galtabex.vip.knowledge.model.bean

/**
 * 知识点复习的科目（一个科目对应一门课程），每个科目一个标签页
 */
data class Subject(
        val id: Int = 0,
        val courseId: Int = 0,
        /** 标签页上显示的科目名 */
        val name: String = "",
        val type: Int = 0,
        val courseName: String = ""
)
