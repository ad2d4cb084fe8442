/*
 * Byte queue backed by one growable array, where put appends at position, take reads from head,
 * and the bytes between them are unread. When an append would reach the end, put moves the unread
 * bytes to the start, doubling the array first if they plus the new chunk exceed it. count is the
 * default chunk size used by isEmpty, take, size and read. Most methods lock on the instance, and
 * canWork false makes put discard input.
 */
package com.galtabex.live.model.livedomain.player.audio

class BigBytesBuffer(val count: Int = 100, var canWork: Boolean = true, var name: String = "defult") {
    private val TAG: String = "BigBytesBuffer"

    var ALL_SIZE: Int = 1024 * 1024
    private var buffer: ByteArray = ByteArray(ALL_SIZE)

    var allLong = 0

    var head: Int = 0
    var position: Int = 0

    var startTime = 0L
    var putTime = 0L

    fun put(byteArray: ByteArray) {

        synchronized(this) {

            if (!canWork) return

            putTime = System.currentTimeMillis()

            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }

            // With ALL_SIZE 1048576, head 1000, position 1048000 and a 1000-byte chunk, 1049000 is
            // not below the limit, so the 1047000 unread bytes move to index 0 and the chunk is
            // appended at 1047000.
            if (position + byteArray.size < ALL_SIZE) {
                realPut(byteArray)
            } else {

                checkAllSize(byteArray) {
                    val oldBuffer = buffer
                    buffer = ByteArray(ALL_SIZE)
                    System.arraycopy(oldBuffer, 0, buffer, 0, oldBuffer.size)
                }

                //清理已经读的
                val tmpBuffer = ByteArray(position - head)
                System.arraycopy(buffer, head, tmpBuffer, 0, tmpBuffer.size)
                System.arraycopy(tmpBuffer, 0, buffer, 0, tmpBuffer.size)

                position = tmpBuffer.size

                if (position + byteArray.size < ALL_SIZE) {
                    realPut(byteArray)
                }

                head = 0
            }
        }

    }

    /**
     * Doubles ALL_SIZE until the unread bytes plus the new chunk fit, then runs block once to
     * reallocate; nothing happens if they already fit.
     */
    fun checkAllSize(byteArray: ByteArray, block: () -> Unit) {

        if (position + byteArray.size - head > ALL_SIZE) {
            ALL_SIZE += ALL_SIZE
            if (position + byteArray.size - head > ALL_SIZE) {
                checkAllSize(byteArray, block)
            } else {
                block.invoke()
            }
        }
    }

    private fun realPut(byteArray: ByteArray) {
        System.arraycopy(byteArray, 0, buffer, position, byteArray.size)
        position += byteArray.size
    }

    open fun clear() {
        synchronized(this) {
            head = 0
            position = 0
            allLong = 0
            startTime = 0
        }
    }

    /**
     * Empty means fewer than count unread bytes, not zero: with count 100, 99 leftover bytes still
     * count as empty, and left() returns them.
     */
    fun isEmpty(): Boolean {
        synchronized(this) {
            return (position - head < count)
        }
    }

    fun isNotEmpty(): Boolean {
        synchronized(this) {
            return !isEmpty()
        }
    }

    fun take(): ByteArray {

        synchronized(this) {

            return take(count)
        }
    }

    /**
     * The caller must keep size within bytesSize(); allLong totals the bytes taken since the last
     * clear.
     */
    fun take(size: Int): ByteArray {

        synchronized(this) {

            val bytes = ByteArray(size)

            System.arraycopy(buffer, head, bytes, 0, bytes.size)

            head += size
            allLong += size

            return bytes
        }
    }

    fun front(size: Int): ByteArray {
        if (size > 0) {

            val bytes = ByteArray(size)

            System.arraycopy(buffer, head, bytes, 0, bytes.size)
            return bytes
        }

        return ByteArray(0)
    }

    fun size(): Int {
        synchronized(this) {
            return size(count)
        }
    }

    /**
     * Counts whole chunks of the given size, e.g. 250 unread bytes with size 100 gives 2.
     */
    fun size(size: Int): Int {
        synchronized(this) {
            return (position - head) / size
        }
    }

    fun read(block: (ByteArray) -> Unit) {
        while (isNotEmpty()) {
            block.invoke(take())
        }
    }

    fun bytesSize(): Int {
        synchronized(this) {

            return position - head
        }
    }

    fun left(): ByteArray {
        return front(bytesSize())
    }

}
