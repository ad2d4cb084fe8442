package com.galtabex.vip.kotlin.vipClass.bean

/**
 * 提交签约信息（/api/sign/begin）的结果
 */
class SignResult {
    /** 待签署的合同页地址，有值时去签署 */
    var unsignContractUrl: String? = null
    /** 输入次数达到上限后需等待的秒数 */
    var ttl: Int? = null
    /** 姓名与身份证号不匹配时剩余的输入次数 */
    var times: Int? = null
    /** 请求失败时的错误码 */
    var errorCode: Int = 0
}
