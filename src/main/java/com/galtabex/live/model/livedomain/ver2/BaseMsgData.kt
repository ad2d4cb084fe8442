/*
 * Splits a received message into a BaseHead and a raw body, and joins them again for sending.
 * Parsing takes the first two bytes as the head and every remaining byte as the body.
 */
package com.galtabex.live.model.livedomain.ver2

import java.nio.ByteBuffer

class BaseMsgData(var baseHead: BaseHead, var body: ByteArray) : DownMsg<BaseHead, ByteArray>(baseHead, body) {

    companion object {

        //接收消息数据
        val PARSER: Parser<BaseMsgData> = object : Parser<BaseMsgData> {
            override fun parse(byteArray: ByteArray): Pair<Int, BaseMsgData?> {
                if (byteArray.size >= 2) {
                    val byteBuffer = ByteBuffer.wrap(byteArray).apply { }

                    val headArray = ByteArray(2)
                    byteBuffer.get(headArray, 0, headArray.size)
                    val baseHead = BaseHead.PARSER.parse(headArray)

                    val dataSize = baseHead.first //模型对应的数据的大小
                    val headData = baseHead.second

                    if (dataSize != -1) {
                        // The body is everything after the head, so a two-byte input yields an
                        // empty body and the read is skipped.
                        val body = ByteArray(byteBuffer.capacity() - 2)
                        if (body.size > 0) {
                            byteBuffer.get(body, 0, body.size)//读取数据body
                        }
                        // This always reports 2 consumed bytes, even when the body is longer.
                        return Pair(2, BaseMsgData(BaseHead(headData!!), body))

                    } else {

                        return Pair(-1, null)
                    }
                }
                return Pair(-1, null)
            }
        }
    }

    override fun getBytes(): ByteArray {
        val headBytes = baseHead.getBytes()
        val bufferHead = ByteBuffer.allocate(headBytes.size)
        bufferHead.put(headBytes)
        // The output is the head's bytes followed by the body, with no length field between them.
        val buffer = ByteBuffer.allocate(headBytes.size + body.size)
        buffer.put(headBytes)
        buffer.put(body)
        return buffer.array()
    }
}
