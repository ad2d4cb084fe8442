/*
 * Items expose an integer type code, which can be matched against the four distinct constants
 * declared here.
 */
package com.galtabex.vip.mall.bean

interface ITeacherItem{
    fun getItemType():Int
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_TEACHER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_INTRODUCE = 3
    }
}
