package com.galtabex.live.model.livedomain.ver2

/**
 * 数据不完整时的返回值
 */
const val PARSE_ERROR_DATA_INCOMPLETE = -1
