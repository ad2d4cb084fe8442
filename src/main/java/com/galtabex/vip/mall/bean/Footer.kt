/*
 * Footer list item that reports TYPE_FOOTER and keeps a private default tail text.
 */
package com.galtabex.vip.mall.bean

data class Footer(private val tail:String = "更多名师大咖持续加入中…"):ITeacherItem{

    override fun getItemType(): Int {
        return ITeacherItem.TYPE_FOOTER
    }
}
