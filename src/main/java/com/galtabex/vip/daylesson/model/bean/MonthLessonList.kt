/*
 * Holds a month's lesson items with an integer course flag, which reads as true only when it
 * equals 1.
 */
package com.galtabex.vip.daylesson.model.bean

import com.galtabex.vip.common.model.bean.BaseListEntity

data class MonthLessonList(private var hasCourse: Int) : BaseListEntity<MonthLessonItem>() {

    fun getHasCourse(): Boolean {
        return hasCourse == 1
    }
}
