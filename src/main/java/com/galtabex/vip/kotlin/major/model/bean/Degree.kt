package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 目标学位：1 专业硕士，2 学术硕士
 */
data class Degree(val id: Int = 0, val name: String = "") : Serializable
