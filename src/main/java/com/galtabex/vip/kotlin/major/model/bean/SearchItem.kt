package com.galtabex.vip.kotlin.major.model.bean

import java.io.Serializable

/**
 * 院校、专业搜索结果中的一项（/api/search/{degree}/{category}）
 */
data class SearchItem(val code: String = "", val name: String = "") : Serializable
