package com.galtabex.vip.homework.model.bean

/**
 * 作业的 md5 对照：id 对应的作业内容有变化时 md5 随之变化，用来判断有没有新作业
 */
data class Md5Map(
        val id: Int = 0,
        val md5: String = ""
)
