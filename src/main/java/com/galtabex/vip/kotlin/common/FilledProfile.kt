package com.galtabex.vip.kotlin.common

/**
 * GET /api/user/filledProfile 的返回：用户是否已填写资料、协议签署状态
 *
 * @param filled 是否已填写资料，为空时不做处理
 * @param sign   协议签署状态：0 未签署，1 已签署，-1 未知
 * @param url    账号绑定的手机号，填写资料时从它开始确认（EditProfileDialog 的 realTel）
 */
data class FilledProfile(
        var filled: Boolean? = null,
        var sign: Int = -1,
        var url: String? = null
)
