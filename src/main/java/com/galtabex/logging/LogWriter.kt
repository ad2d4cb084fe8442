/*
 * Buffers log text in a 1 MiB in-memory ByteBuffer and copies it to a file from time to time. All
 * buffer and file access is launched on one single-thread dispatcher, so writes, flushes and timed
 * drains run one after another. With autoWrite on, the init loop drains every second until release
 * clears the flag; otherwise it drains once after ten seconds.
 */
package com.galtabex.logging

import java.io.File
import java.io.FileOutputStream
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class LogWriter(logPath: String, append: Boolean = true, var autoWrite: Boolean = true) {

    /**
     * A log string longer than 1,048,576 bytes cannot fit even after a drain, so put overflows and
     * the error is rethrown.
     */
    val logBuffer: ByteBuffer = ByteBuffer.allocate(1024 * 1024)

    val logThread: ExecutorCoroutineDispatcher = newSingleThreadContext("log")
    val logFile: FileOutputStream = FileOutputStream(File(logPath), append)


    init {

        // 非自动写入时延迟后写入一次，否则每秒写入一次
        GlobalScope.launch(logThread) {
            if (!autoWrite) {
                // delay takes milliseconds, so this waits ten seconds.
                val waitSeconds = 10000 * 1L
                delay(waitSeconds)
                writeToFile()
                return@launch
            }

            // The flag is re-read on each pass, so release ends the loop after the current delay
            // and drain.
            while (autoWrite) {
                delay(1000)
                writeToFile()
            }

        }
    }

    private fun writeToFile() {
        // Position counts the bytes put since the last drain: after 300 bytes, bytes 0 to 299 are
        // copied and the position returns to 0.
        val buffer = ByteArray(logBuffer.position())
        logBuffer.rewind()
        logBuffer.get(buffer)
        logBuffer.rewind() // 复位
        logFile.write(buffer)
    }


    /**
     * 日志写入内存
     */
    fun write(log: String, block: (String) -> Unit = {}): Job {

        synchronized(this) {
            return GlobalScope.launch(logThread) {
                val bytes = log.toByteArray()
                // Example: position 1,048,000 plus 1,000 new bytes exceeds capacity, so the buffer
                // is drained first and the put starts at 0.
                if (logBuffer.position() + bytes.size > logBuffer.capacity()) {
                    writeToFile()
                    block("logBuffer.position:${logBuffer.position()}")
                }
                try {
                    block("(logBuffer.position() + bytes.size) > logBuffer.capacity():${logBuffer.position() + bytes.size > logBuffer.capacity()} (logBuffer.position() + bytes.size):${logBuffer.position() + bytes.size} logBuffer.capacity():${logBuffer.capacity()}")
                    logBuffer.put(bytes)
                }catch (e:BufferOverflowException){
                    throw RuntimeException("bytes:${bytes.size} logBuffer.position() + bytes.size:${logBuffer.position() + bytes.size} logBuffer.capacity():${logBuffer.capacity()}",e)
                }
            }
        }
    }


    /**
     *  把log从内存写入文件（磁盘）
     */
    fun flush() {
        GlobalScope.launch(logThread) {
            writeToFile()
        }
    }

    /**
     * 释放
     */
    fun release() {
        flush()
        autoWrite = false
    }
}
