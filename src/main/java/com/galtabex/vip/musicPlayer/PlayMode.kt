package com.galtabex.vip.musicPlayer

/**
 * 播放模式
 */
enum class PlayMode {
    /** 顺序播放：播完最后一首停止 */
    NORMAL,
    /** 列表循环 */
    LOOP,
    /** 单曲循环 */
    SINGLE
}
