package com.galtabex.vip.kotlin.account.register.bean

/**
 * 注册成功返回的用户，注册后直接处于登录状态
 */
data class RegisterUserBean(
        val uid: Long? = null,
        val nickName: String? = null,
        val token: String? = null)
