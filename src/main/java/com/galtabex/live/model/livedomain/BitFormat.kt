/*
 * Turns an Int into a binary string with leading zeros up to a whole number of bytes.
 */
package com.galtabex.live.model.livedomain

/**
 * 位格式化: 把整数显示为二进制串, 高位补零到整字节
 */
object BitFormat {

    fun toBinaryString(value: Int): String {
        val bits = Integer.toBinaryString(value)
        // 5 gives "101", 3 characters, rounded up to (3+7)/8*8 = 8 characters: "00000101".
        // Negative values already have 32 digits and come back as they are.
        return bits.padStart((bits.length + 7) / 8 * 8, '0')
    }
}
