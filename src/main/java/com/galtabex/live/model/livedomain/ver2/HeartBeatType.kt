/*
 * Distinguishes the two heartbeat packet kinds, PING and PONG.
 */
package com.galtabex.live.model.livedomain.ver2

/**
 * 心跳包的类型
 */
enum class HeartBeatType {
    PING,
    PONG
}
