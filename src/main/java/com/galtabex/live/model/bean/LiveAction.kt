/*
 * Wraps a received DownMsg and presents it according to its head type: a BasePb head makes it
 * VER1, and any other head is treated as a VER2 BaseHeadData. Each accessor repeats this head
 * check, so the two forms never mix. Serialized head bytes are fixed once, at construction.
 */
package com.galtabex.live.model.bean

import com.galtabex.live.model.livedomain.protocol.PacketCodec
import com.galtabex.live.model.livedomain.ver2.BaseHeadData
import com.galtabex.live.model.livedomain.ver2.DownMsg

class LiveAction<DATA>(private val downMsg: DownMsg<*, *>) {

    var basePbBytes: ByteArray? = null

    /**
     * Encodes the VER1 head once here; for VER2 messages basePbBytes stays null.
     */
    init {
        if (downMsg.head() is BasePb<*>) {
            basePbBytes = PacketCodec.encodePb(downMsg.head() as BasePb<*>)
        }
    }

    /**
     * Unchecked cast: VER1 exposes only the body, VER2 exposes the whole message, so DATA must
     * match the message version.
     */
    val PB: DATA? = if (downMsg.head() is BasePb<*>) {
        downMsg.body() as DATA
    } else {
        downMsg as DATA
    }

    /**
     * Any head that is not a BasePb is cast to BaseHeadData, so a head of another type fails here.
     */
    val protocolId: Int
        get() = if (downMsg.head() is BasePb<*>) {
            (downMsg.head() as BasePb<*>).protocolId
        } else {
            (downMsg.head() as BaseHeadData).protocolId()
        }

    val basePb: BasePb<*>?
        get() {
            if (downMsg.head() is BasePb<*>) {
                return downMsg.head() as BasePb<*>
            }
            return null
        }

    val ver: DownMsgType
        get() = if (downMsg.head() is BasePb<*>) DownMsgType.VER1 else DownMsgType.VER2

    val baseHead: BaseHeadData?
        get() {
            if (downMsg.head() is BaseHeadData) {
                return (downMsg.head() as BaseHeadData)
            }
            return null
        }

    override fun toString(): String {
        // Timeline prints 0 for VER2, and protocol ids 30010 and 30030 show a fixed label instead
        // of the payload text.
        return ("LiveAction{"
                + "timeline=" + (if (downMsg.head() is BasePb<*>) (downMsg.head() as BasePb<*>).timeLine else 0L) + "\n"
                + "basePb=" + downMsg
                + ",protocolId:" + protocolId
                + " PB='" + (if (protocolId == 30010 || protocolId == 30030) "audo or video" else PB!!.toString()) + '\''
                + '}')
    }

    companion object {
        private val TAG = "LiveAction"
    }
}
