package com.galtabex.vip.kotlin.vipClass.bean

/**
 * 设置手机号的结果：mobileToken 证明该手机号已通过验证码验证，提交资料时带上
 */
data class SetMobileResult(val mobileToken: String? = null)
