package com.galtabex.vip.kotlin.major.model.bean

/**
 * 择校沟通记录（/api/school/my/choice/record）
 */
data class Record(val avatar: String? = null,
                  val name: String? = null,
                  val title: String? = null,
                  /** 毫秒时间戳 */
                  val time: Long = 0L,
                  val text: String? = null)
