/*
 * Converts between numbers and little-endian unsigned byte arrays: writers build big-endian bytes,
 * keep the trailing half and reverse it, while readers reverse the input and decode it big-endian.
 */
package com.galtabex.live.model.livedomain

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object UnsignedUtils {
    fun getTrailingHalf(bytes: ByteArray): ByteArray {
        val bs = ByteArray(bytes.size / 2)
        System.arraycopy(bytes, bytes.size / 2, bs, 0, bytes.size / 2)
        return reverseArray(bs)
    }

    /**
     * Reverses in place and returns the same array, so the readers below also reverse their
     * caller's array.
     */
    fun reverseArray(array: ByteArray): ByteArray {
        array.reverse()
        return array
    }

    //转byte: 4字节64位（转换为java的long）
    fun longToByteArray(value: Long): ByteArray {
        // Yields the low 32 bits little-endian: 0x01020304 becomes 00 00 00 00 01 02 03 04,
        // trailing half 01 02 03 04, reversed 04 03 02 01.
        return getTrailingHalf(longToBytes(value.toUnsignedInt()))
    }
    //转byte：2字节32位（转换为java的int）

    fun intToByteArray(value: Int): ByteArray {
        // Keeps the low 16 bits: 0x1234 gives 00 00 12 34, trailing half 12 34, result 34 12.
        return getTrailingHalf(intToBytes(value.toUnsignedShort()))
    }

    //转byte: 1字节16位（转换为java的short）

    fun shortToByteArray(value: Short): ByteArray {
        // Only the low byte survives, returned as a one-byte array.
        return getTrailingHalf(shortToBytes(value.toUnsignedByte()))
    }


    fun uint32byte2long(res: ByteArray): Long {
        val bs = reverseArray(res)
        var inputStream: DataInputStream? = null
        var s1 = 0
        var s2 = 0
        var s3 = 0
        var s4 = 0
        inputStream = DataInputStream(ByteArrayInputStream(bs))
        try {
            s1 = inputStream.readUnsignedByte()
            s2 = inputStream.readUnsignedByte()
            s3 = inputStream.readUnsignedByte()
            s4 = inputStream.readUnsignedByte()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Bytes 04 03 02 01 are reversed to 01 02 03 04 and give 0x01020304; if the input runs
        // out, the unread bytes stay 0.
        val n = s1 shl 24 or (s2 shl 16) or (s3 shl 8) or s4



        // The Int is negative when the top byte is 0x80 or more; masking the widened Long restores
        // the unsigned value in 0..4294967295.
        return n.toLong() and 0x0000FFFFFFFFL
    }

    //2个字节转换为int
    fun uint16byte2int(res: ByteArray): Int {
        val bs = reverseArray(res)
        var inputStream: DataInputStream? = null

        inputStream = DataInputStream(ByteArrayInputStream(bs))
        var s = 0
        try {
            // Fewer than two bytes make this read fail, and 0 is returned.
            s = inputStream.readUnsignedShort()
        } catch (e: IOException) {
            e.printStackTrace()
            s = 0
        }

        return s
    }

    fun uint8byte2int(b: Byte): Int {
        val bs = ByteArray(1)
        bs[0] = b
        var inputStream: DataInputStream? = null
        inputStream = DataInputStream(ByteArrayInputStream(bs))
        return inputStream.readUnsignedByte()
    }

    fun shortToBytes(value: Short): ByteArray {
        val len = 2
        val bs = ByteArray(len)
        for (i in 0 until len) {
            val offset = 8 * (len - 1 - i)
            bs[i] = (value.toInt().ushr(offset) and 0xFF).toByte()
        }
        return bs
    }

    fun intToBytes(value: Int): ByteArray {
        // The buffer's byte order does not affect single-byte puts, so the result is big-endian.
        val rc = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0..3) {
            val offset = 8 * (3 - i)
            rc.put((value.ushr(offset) and 0xFF).toByte())
        }
        return rc.array()
    }

    fun longToBytes(value: Long): ByteArray {
        val len = 8
        val bs = ByteArray(len)
        for (i in 0 until len) {
            val offset = 8 * (len - 1 - i)
            bs[i] = ((value ushr offset) and 0xFF).toByte()
        }
        return bs
    }

    fun Int.toUnsignedShort() = this and 0xffff

    fun Long.toUnsignedInt() = this and 0L.inv()

    fun Short.toUnsignedByte() = (this.toInt() and 0xff).toShort()
}
