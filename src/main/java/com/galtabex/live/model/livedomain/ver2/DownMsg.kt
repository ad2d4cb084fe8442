package com.galtabex.live.model.livedomain.ver2

/**
 * 解析出的一条消息: 包头 H 和包体 D
 */
abstract class DownMsg<H, D>(val head: H, override var data: D?) : IMsg<D> {

    fun head(): H = head

    fun body(): D? = data
}
