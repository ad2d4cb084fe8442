/*
 * Helpers for the live feature: single-thread coroutine dispatchers shared by name, a bulk take
 * from a blocking deque, and MD5 hex digests of files, strings and streams. It also logs call
 * paths from a stack trace and formats durations. Every MD5 path runs through getInputStreamMd5,
 * then toHexString.
 */
package com.galtabex.live

import com.galtabex.live.ui.TimeFormatUtil
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext

/**
 * 直播过程中涉及到的一些工具类
 */

val threadMap = HashMap<String, CoroutineDispatcher>()

/**
 * A name's first call creates a dispatcher with its own thread and stores it; later calls return
 * that same dispatcher.
 */
fun getThreadContext(name: String): CoroutineDispatcher {
    return if (threadMap[name] == null) {
        newSingleThreadContext(name).also {
            threadMap.put(name, it)
        }
    } else {
        threadMap[name]!!
    }
}


/**
 *从头取多少个
 */
fun <E> BlockingDeque<E>.takeOf(count: Int): BlockingDeque<E> {
    val target = LinkedBlockingDeque<E>()
    // Takes only when enough elements exist; with size 3 and count 5 it returns an empty deque and
    // leaves the source unchanged.
    if (size >= count) {
        for(index in 0 until count) {
            target.add(take())
        }
    }
    return target
}

/**
 * 获取单个文件的MD5值！
 */
fun getFileMD5(file: File): String? {
    // Directories and missing paths yield null instead of a digest.
    if (!file.isFile) {
        return null
    }
    return getInputStreamMd5(FileInputStream(file))
}

fun String.getMd5(): String {
    // Kotlin's toByteArray encodes as UTF-8, so the digest is of the UTF-8 bytes.
    return getInputStreamMd5(ByteArrayInputStream(toByteArray()))
}

fun getInputStreamMd5(fileInputStream: InputStream): String {
    val md: MessageDigest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(8192)
    var len = 0
    try {
        // Reads 8192-byte chunks until read returns -1, hashing only the len bytes filled so a
        // short final read adds no stale bytes; finally closes the stream even if read throws.
        while (fileInputStream.read(buffer).also { len = it } > 0) {
            val input = Arrays.copyOf(buffer, len)
            md.update(input)
        }
    } finally {
        fileInputStream.close()
    }
    val bytes: ByteArray = md.digest()
    return toHexString(bytes)
}

/**
 * 字节数组转十六进制字符串
 */
fun toHexString(arr: ByteArray): String {
    val sb = StringBuffer()
    for (b in arr) {
        // Masking with 0xFF drops sign extension and OR 0x100 forces three digits, then
        // substring(1, 3) keeps two: 0x0A gives "10a" then "0a", and -1 gives "1ff" then "ff".
        var temp: String  = Integer.toHexString(b.toInt() and 0xFF or 0x100)
        temp = temp.substring(1, 3)
        sb.append(temp)
    }
    return sb.toString()
}



/**
 * 打印调用路径
 */
fun Any.logInvocationPath(methodCount: Int) {
    val trace = Thread.currentThread().stackTrace

    val builder = trace.getInvokePathString(methodCount)
    DebugLog.log(this.javaClass.simpleName, builder.toString())
}

fun Array<StackTraceElement>.getInvokePathString(methodCount: Int): StringBuilder {
    var level = ""
    val builder = StringBuilder()

    // Indices run from methodCount down to 1, so index 0 is never printed, the outer frame comes
    // first, each line is indented three more spaces, and indices at or past size are skipped.
    for (i in methodCount downTo 1) {

        if (i < size) {

            builder.append("║ ").append(level)
            val className = this[i].className
            val simpleClassName = getSimpleClassName(className)
            builder.append(simpleClassName)
                    .append(".")
                    .append(this[i].methodName)
                    .append(" ")
                    .append(" (")
                    .append(this[i].fileName)
                    .append(":")
                    .append(this[i].lineNumber)
                    .append(")")
            builder.append("\n")
            level += "   "
        }
    }
    return builder
}

private fun getSimpleClassName(name: String): String {
    val lastIndex = name.lastIndexOf(".")
    // Without a dot, lastIndex is -1 and the whole name is returned.
    return name.substring(lastIndex + 1)
}

/**
 * toLong truncates any fraction before the value and layer go to TimeFormatUtil.
 */
fun Number.toTimeFormate(layer: Int): String = TimeFormatUtil.formatDuration(this.toLong(), layer).text
