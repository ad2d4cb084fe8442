package com.galtabex.live.model.livedomain.ver2

/**
 * Both head and body messages implement this. getBytes serializes only the implementer's own data.
 */
interface IMsg<DATA> {//head 和 body都是这个接口
    var data: DATA?//可以为空

    fun getBytes(): ByteArray//自己的数据
}
