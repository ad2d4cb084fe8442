package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.LogBridge
import com.galtabex.live.model.livedomain.UnsignedUtils
import kotlin.experimental.and

/**
 * 心跳包
 */

class HeartBeatPingPong : DownMsg<BaseHeadData, Long> {

    override fun getBytes(): ByteArray {
        // The timestamp is only sent when the lowest flag bit is set, so flag 1 sends a payload
        // and flag 0 sends an empty body.
        if (data != null && (head.flag and MSG_FLAG_T_OPEN).toByte() == MSG_FLAG_T_OPEN) {
            return ParserGroup.generateBytesForSend(head, UnsignedUtils.longToByteArray(data!!.toLong()))
        } else {
            return ParserGroup.generateBytesForSend(head, byteArrayOf())
        }
    }

    companion object {
        val PARSER: MsgParser<BaseHeadData, Long> = object : MsgParser<BaseHeadData, Long> {
            private val TAG = "HeartBeatPong"

            override fun parse(headData: BaseHeadData, bytesData: ByteArray): Pair<Int, DownMsg<BaseHeadData, Long>?> {
                return super.parse(headData, bytesData)
            }

            override fun needSize(headData: BaseHeadData, byteArray: ByteArray): Int {
                // This matches getBytes: when the flag's lowest bit is set, 4 bytes of timestamp
                // follow the head, and otherwise none follow.
                return if ((headData.flag and MSG_FLAG_T_OPEN).toByte() == MSG_FLAG_T_OPEN) {
                    4
                } else {
                    0
                }
            }

            override fun createData(headData: BaseHeadData, bytes: ByteArray): DownMsg<BaseHeadData, Long> {
                LogBridge.debug(TAG, "headData:${headData.msgType} ${headData.flag}")
                return if ((headData.flag and MSG_FLAG_T_OPEN).toByte() == MSG_FLAG_T_OPEN) {
                    // The 4 body bytes are read as an unsigned 32-bit value. Without the flag, the
                    // data is 0.
                    HeartBeatPingPong(headData, UnsignedUtils.uint32byte2long(bytes))
                } else {
                    HeartBeatPingPong(headData, 0)
                }
            }
        }
    }

    /**
     * The type-based constructor below picks the PING or PONG type and delegates here with
     * System.currentTimeMillis() even when the timestamp is disabled, and getBytes then leaves
     * that value out.
     */
    constructor(head: BaseHeadData, data: Long) : super(head, data)

    /**
     * @param enableTime 是否需要发送时间戳
     */
    constructor(type: HeartBeatType, enableTime: Boolean) : this(BaseHeadData
    (if (type == HeartBeatType.PING) MSG_TYPE_PING else MSG_TYPE_PONG,
            if (enableTime) MSG_FLAG_T_OPEN else MSG_FLAG_T_CLOSE)
            , System.currentTimeMillis())


}
