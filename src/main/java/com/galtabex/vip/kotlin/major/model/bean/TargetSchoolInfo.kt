package com.galtabex.vip.kotlin.major.model.bean

/**
 * 我的志愿中的一所目标院校及其各科目标分数
 */
data class TargetSchoolInfo(val code: String = "",
                            val name: String = "",
                            /** 目标总分，没有时为空 */
                            val total: Double? = null,
                            val list: List<Score> = emptyList()) {

    /** 列表中当前选中的院校 */
    var selected: Boolean = false

    /**
     * 一门科目的目标分数
     */
    data class Score(val name: String = "", val score: Double = 0.0)
}
