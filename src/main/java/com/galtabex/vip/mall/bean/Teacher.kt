/*
 * Teacher row model. It always reports TYPE_TEACHER, so a mixed ITeacherItem list can pick the
 * teacher row layout for it.
 */
package com.galtabex.vip.mall.bean

/**
 * 班级老师（/api/class/teacher/list）
 */
data class Teacher(val name: String? = null,
                   val logo: String? = null,
                   val shortIntro: String? = null,
                   val intro: String? = null) : ITeacherItem {

    override fun getItemType(): Int = ITeacherItem.TYPE_TEACHER
}
