/*
 * Parses a message body once its header is known: needSize gives the body length, and parse copies
 * that many bytes for createData or returns PARSE_ERROR_DATA_INCOMPLETE when too few arrived.
 */
package com.galtabex.live.model.livedomain.ver2

interface MsgParser<H, D> {

    fun needSize(headData:H,byteArray: ByteArray): Int
    fun createData(headData:H,bytes: ByteArray):DownMsg<H, D>?

    fun parse(headData:H,bytesData: ByteArray): Pair<Int, DownMsg<H, D>?> {
        val bodyLength = needSize(headData, bytesData)
        if (bodyLength >= 0 && bytesData.size >= bodyLength) {
            val bytes = bytesData.copyOf(bodyLength)
            return Pair(bodyLength, createData(headData,bytes))
        }
        return Pair(PARSE_ERROR_DATA_INCOMPLETE, null)
    }
}
