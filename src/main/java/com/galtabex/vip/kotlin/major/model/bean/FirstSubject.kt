package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 一级学科（目标学科）
 */
data class FirstSubject(val code: String = "", val name: String = "") : Serializable {
    /** 所属的学科门类，选中时记下 */
    var category: SubjectCategory? = null
}
