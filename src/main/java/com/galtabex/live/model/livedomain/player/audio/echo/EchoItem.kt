package com.galtabex.live.model.livedomain.player.audio.echo

/**
 * 回音消除数据
 */
class EchoItem(val data:ByteArray,val createTime:Long) {
}
