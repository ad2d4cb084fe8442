package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 当前就读的专业
 */
data class Major(val code: String = "", val name: String = "") : Serializable
