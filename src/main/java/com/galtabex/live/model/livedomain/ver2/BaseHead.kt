/*
 * Reads and writes a two-byte message head. PARSER decodes only the byte at index 1, splitting it
 * into msgType and flag, while getBytes writes the version first and then packs msgType and flag
 * back into one byte. A BaseHead built from bytes keeps whatever PARSER returned, so data is null
 * for input shorter than two bytes, and getBytes then throws on data!!.
 */
package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.LogBridge
import com.galtabex.live.model.livedomain.BitFormat
import com.galtabex.live.model.livedomain.UnsignedUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.or

class BaseHead : IMsg<BaseHeadData> {

    private val TAG = "BaseHead"

    override var data: BaseHeadData? = null//msgType 和 Flag 使用byte表示，(msgType需要用else {补零} 处理一下)
    constructor(baseHeadData: BaseHeadData) {
        this.data = baseHeadData
    }

    constructor(baseHead: ByteArray) {
        data = PARSER.parse(baseHead).second
    }

    /**
     * 用于解析数据
     */
    companion object {
        val PARSER: Parser<BaseHeadData> = object : Parser<BaseHeadData> {
            override fun parse(byteArray: ByteArray): Pair<Int, BaseHeadData?> {
                if (byteArray.size >= 2) {
                    val byteBuffer = ByteBuffer.wrap(byteArray).apply { }
                    var msgTypeAndFlag = byteBuffer[1]

                    // The byte is widened to an int through the 16-bit helper with a zero second
                    // byte; a value of 17 (binary 10001) splits into msgType 2 and flag 1.
                    val msgTypeAndFlagInt = UnsignedUtils.uint16byte2int(byteArrayOf(msgTypeAndFlag, 0))

                    // 高 5 位为 msgType，低 3 位为 flag
                    val data = BaseHeadData((msgTypeAndFlagInt ushr 3).toByte(), (msgTypeAndFlagInt and 0x07).toByte())
                    // The first value is the number of bytes the head used, and -1 means the input
                    // was too short.
                    return Pair(2, data)//head专有数据，只有2个字节
                }
                return Pair(-1, null)//数据长度不够表示无法解析
            }
        }
    }

    override fun getBytes(): ByteArray {
        val baseByteBuffer = ByteBuffer.allocate(2)
                .apply { order(ByteOrder.LITTLE_ENDIAN) }
        val uint8Bytes = UnsignedUtils.shortToByteArray(data!!.version.toShort())
        LogBridge.debug(
                TAG,
                "UnsingedUtils.uint8byte2int(uint8Bytes[0]):${UnsignedUtils.uint8byte2int(uint8Bytes[0])}")
        baseByteBuffer.put(uint8Bytes)
        val shortMsgType = UnsignedUtils.uint16byte2int(byteArrayOf(data!!.msgType, 0))
        LogBridge.debug(
                TAG,
                "shortMsgType:${BitFormat.toBinaryString(shortMsgType)} ${BitFormat.toBinaryString(shortMsgType shl 3)}")
        // This reverses the parse split: msgType 2 and flag 1 give 16 or 1 = 17. A flag above 7
        // would overwrite msgType bits.
        baseByteBuffer.put((shortMsgType shl 3).toByte() or data!!.flag)
        return baseByteBuffer.array()

    }
}
