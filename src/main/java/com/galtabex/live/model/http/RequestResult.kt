package com.galtabex.live.model.http

/**
 * 一次请求的结果: 成功时带数据, 失败时带错误码与消息
 */
class RequestResult<D>(
        val success: Boolean,
        val data: D?,
        val errorcode: Int = 0,
        val message: String = ""
)
