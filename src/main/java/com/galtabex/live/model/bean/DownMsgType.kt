package com.galtabex.live.model.bean

/**
 * 下行消息所用的协议版本: VER1 为 12 字节包头 + protobuf 包体, VER2 为 2 字节包头的自定义消息
 */
enum class DownMsgType {
    VER1,
    VER2
}
