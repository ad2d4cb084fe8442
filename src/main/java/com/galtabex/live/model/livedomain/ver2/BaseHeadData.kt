package com.galtabex.live.model.livedomain.ver2

/**
 * 第二版协议的包头数据:
 * 第 1 字节为版本 (MAGIC_NUM_VER2), 第 2 字节高 5 位为 msgType, 低 3 位为 flag
 */
data class BaseHeadData(val msgType: Byte, val flag: Byte) {

    val version: Int = MAGIC_NUM_VER2

    /**
     * 第二版协议按 msgType 分发消息
     */
    fun protocolId(): Int = msgType.toInt()
}
