package com.galtabex.vip.kotlin.major.model.bean

/**
 * 我的志愿（/api/school/choice/mine）：目标专业和目标院校
 */
data class MyMajorInfoHeaderBean(val major: TargetMajor? = null,
                                 val target: List<TargetSchoolInfo>? = null) {

    /**
     * 目标专业：所属学科、专业名称和专业代码
     */
    data class TargetMajor(val subject: String? = null,
                           val name: String? = null,
                           val code: String? = null)
}
