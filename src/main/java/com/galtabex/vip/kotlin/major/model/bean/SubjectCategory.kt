package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 研究生学科门类（/api/search/postgraduate/major）及其下的一级学科
 */
data class SubjectCategory(val code: String = "",
                           val name: String = "",
                           val child: List<FirstSubject> = emptyList()) : Serializable {
    /** 列表中当前选中的门类 */
    var checked: Boolean = false
}
