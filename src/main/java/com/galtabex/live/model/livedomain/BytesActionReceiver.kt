/*
 * Turns raw socket data into LiveAction callbacks: onData splits the bytes into chunks, has the
 * PacketProcessor parse each non-empty chunk, and passes every parsed action, in order, to the
 * subclass's onReceiveAction.
 */
package com.galtabex.live.model.livedomain

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.protocol.PacketProcessor
import com.galtabex.live.model.livedomain.socket.DataSocketListener
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException

abstract class BytesActionReceiver(private val dataGenerator: PacketProcessor) : DataSocketListener {
    override fun onData(bs: ByteArray?) {
        // bs is asserted non-null, so a null delivery throws before anything is parsed.
        splitBytes(bs!!).forEach {
            if (it.isNotEmpty()) {
                val actions = dataGenerator.parseActions(it)
                if (actions.isNotEmpty()) {
                    actions.forEach { action ->
                        onReceiveAction(action)
                    }
                }
            }
        }
    }

    private fun splitBytes(bs: ByteArray): List<ByteArray> {

        val actionString = mutableListOf<ByteArray>()
        // Payloads up to 4096 bytes stay whole; larger ones are cut into consecutive chunks of up
        // to 4096 bytes, e.g. 10000 bytes give 4096, 4096 and 1808.
        if (bs.size > 4096) {
            var inputStream: DataInputStream? = null
            val bytesTemp = ByteArray(4096)
            try {
                inputStream = DataInputStream(ByteArrayInputStream(bs))
                var length: Int
                // read returns the count actually filled, so each chunk is copied out of the
                // reused buffer before the next read overwrites it.
                while (inputStream.read(bytesTemp).also { length = it } != -1) {
                    val realBytesTemp = ByteArray(length)  // 按照读取到的数据长度定义缓冲区长度
                    System.arraycopy(bytesTemp, 0, realBytesTemp, 0, realBytesTemp.size)
                    actionString.add(realBytesTemp)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            actionString.add(bs)
        }
        return actionString
    }

    abstract fun onReceiveAction(liveAction: LiveAction<*>)
}
