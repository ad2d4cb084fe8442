/*
 * Serializable model of an exam subject and its course choices. Every field has a default, so
 * building it with no arguments gives an empty title and list.
 */
package com.galtabex.vip.mall.bean

import java.io.Serializable

/**
 * 报名时要选的一门考试科目（如“英语”）及可选的课程（如“英语一”“英语二”）
 */
data class ExamSubject(val title: String = "",
                       val list: List<Course> = emptyList()) : Serializable {

    data class Course(val name: String? = null,
                      val courseId: Int = 0) : Serializable
}
