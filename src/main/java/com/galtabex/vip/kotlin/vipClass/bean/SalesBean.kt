package com.galtabex.vip.kotlin.vipClass.bean

import java.io.Serializable

/**
 * 专属咨询老师（班主任）：昵称、头像、微信二维码和微信号
 */
data class SalesBean(val nickname: String? = null,
                     val head: String? = null,
                     val qrCode: String? = null,
                     val wechatNo: String? = null) : Serializable
