/*
 * Mutable holder whose fields are all nullable and null until set, including valid, so readers
 * must handle null for each one.
 */
package com.galtabex.vip.kotlin.vipClass.bean

/**
 * 签约状态（/api/sign/state）：身份已验证（valid）时姓名、身份证号已填好且不能修改
 */
class SignStateBean {
    var valid: Boolean? = null
    var realName: String? = null
    var idNo: String? = null
    var emergencyContact: String? = null
}
