/*
 * Models a named lesson group as an expandable-list parent.
 */
package com.galtabex.vip.kotlin.vipCourse.bean

import com.bignerdranch.expandablerecyclerview.model.Parent

data class BackLessonGroup(val groupIndex: Int, val groupName: String, val lessons: ArrayList<LiveAndBackLessonItem>, val showComple: Boolean = false) : Parent<LiveAndBackLessonItem> {
    /**
     * Hands out lessons itself, so edits to it change the shown children.
     */
    override fun getChildList(): MutableList<LiveAndBackLessonItem> = lessons

    override fun isInitiallyExpanded() = true

}
