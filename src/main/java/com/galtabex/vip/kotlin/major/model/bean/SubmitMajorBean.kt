/*
 * Models the nested request body for submitting study choices, with every field given a non-null
 * default value.
 */
package com.galtabex.vip.kotlin.major.model.bean

/**
 * 提交志愿（/api/school/choice/submit）的请求体
 */
class SubmitMajorBean {
    /**
     * The class id defaults to an empty string.
     */
    var classId: String = ""

    /** 当前就读的院校、专业 code，未选为 "-1" */
    var current = Current()

    /** 目标院校 code、目标学科 code 和目标学位（1 专业硕士，2 学术硕士，空为没想好） */
    var target = Target()

    /** 想去的城市 */
    var city: List<City> = emptyList()

    class Current {
        var school: String = ""
        var major: String = ""
    }

    class Target {
        /**
         * The target schools are sent as a list of codes, while the target major is a single code.
         */
        var school: List<String> = emptyList()
        var major: String = ""
        var degree: String = ""
    }
}
