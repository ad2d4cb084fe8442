package com.galtabex.vip.knowledge.model.bean

import java.io.Serializable

/**
 * 课节的一个知识点：复习时逐个展示，学生选“掌握了”或“没懂”，复习完后把掌握的知识点 id 一起提交
 */
data class Knowledge(
        val id: Int = 0,
        val name: String = "",
        /** 知识点配图，可为空 */
        val pic: String? = null,
        /** 知识点讲解，可为空 */
        val content: String? = null
) : Serializable {
    /** 是否已掌握 */
    var reviewed: Boolean = false

    /** 在本次复习中的序号，如 "1/5"，由复习页面填写 */
    var index: String = ""
}
