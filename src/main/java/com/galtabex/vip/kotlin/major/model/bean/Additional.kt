package com.galtabex.vip.kotlin.major.model.bean

/**
 * 志愿的其它信息（/api/school/choice/mine/additional）
 */
data class Additional(val mine: Mine? = null,
                      /** 考试方式 */
                      val method: String? = null,
                      /** 学习形式 */
                      val form: String? = null,
                      val city: List<String>? = null,
                      /** 目标学位：1 专业硕士，2 学术硕士 */
                      val degree: String? = null) {

    /**
     * 当前就读的院校和专业
     */
    data class Mine(val school: String? = null, val major: String? = null)
}
