/*
 * Title list item reporting TYPE_TITLE and carrying its heading text in title.
 */
package com.galtabex.vip.mall.bean

data class Title(val title:String = ""):ITeacherItem {
    override fun getItemType(): Int = ITeacherItem.TYPE_TITLE
}
