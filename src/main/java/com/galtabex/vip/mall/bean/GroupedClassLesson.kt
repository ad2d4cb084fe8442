/*
 * Adapts one lesson group to the expandable list's Parent interface. A null lessons list shows as
 * an empty group, and every group starts collapsed.
 */
package com.galtabex.vip.mall.bean

import com.bignerdranch.expandablerecyclerview.model.Parent

/**
 * 按分组排列的课次（/api/class/lesson/list）：一组的标题及组内课次
 */
data class GroupedClassLesson(val title: String? = null,
                              val lessons: List<ClassLesson>? = null) : Parent<ClassLesson> {

    override fun getChildList(): List<ClassLesson> = lessons ?: emptyList()

    override fun isInitiallyExpanded(): Boolean = false
}
