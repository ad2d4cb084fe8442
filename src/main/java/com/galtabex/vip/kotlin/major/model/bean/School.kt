package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 当前就读的院校
 */
data class School(val code: String = "", val name: String = "") : Serializable
