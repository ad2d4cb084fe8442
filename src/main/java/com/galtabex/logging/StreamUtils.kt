package com.galtabex.logging

import java.io.InputStream

/**
 * Reads the stream in fixed-size chunks and hands each chunk to block; a second helper searches an
 * iterator.
 */
fun InputStream.read(buffersize: Int = DEFAULT_BUFFER_SIZE, doClose: Boolean = true, block: (ByteArray) -> Unit) {
    val buffer = ByteArray(buffersize)
    try {
        var size: Int = 0

        // The loop ends when read returns 0 or -1; copyOf trims each chunk to the bytes actually
        // read.
        while (this.read(buffer).takeIf { it > 0 }?.also { s -> size = s } != null) {
            val content = buffer.copyOf(size)
            block(content)
        }
    } finally {
        if (doClose) {
            this.close()
        }
    }
}

fun <T> Iterator<T>.find(predicate: (T) -> Boolean): T? {
    return asSequence().find(predicate)
}
