package com.galtabex.live.model.livedomain.ver2

/**
 * The caller drops the returned length from its buffer, so that length must cover every byte read.
 */
interface Parser<D> {

    /**
     * @return Pair< 解析出的长度 , D >
     * 数据格式不完整时返回 -1 和 null
     */
    fun parse(byteArray: ByteArray): Pair<Int, D?>

}
