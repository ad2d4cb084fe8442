/*
 * Introduce list item reporting TYPE_INTRODUCE; its default value is two numbered lines joined by
 * a newline.
 */
package com.galtabex.vip.mall.bean

data class Introduce(val value: String = "1、基础阶段授课老师均会参与线下面授，但具体授课老师根据分班结果而定；\n" +
        "2、面授阶段按报名顺序分班，具体授课老师根据分班结果而定。"):ITeacherItem {
    override fun getItemType(): Int = ITeacherItem.TYPE_INTRODUCE
}
