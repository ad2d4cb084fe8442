package com.galtabex.vip.mall.bean

/**
 * 班级留言（/api/comment/class/list）
 */
data class ClassComment(val name: String? = null,
                        /** 留言时间，毫秒 */
                        val ctime: Long = 0L,
                        val content: String? = null)
