package com.galtabex.live.model.livedomain.socket

import com.galtabex.live.getThreadContext
import com.galtabex.live.DebugLog
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

abstract class SocketTransceiver(ip: String, port: Int) : Runnable {

    private val TAG = "SocketTransceiver"
    /**
     * The constructor opens the TCP connection itself, so creating the object throws if the host
     * can't be reached. doClose later sets the socket to null, and nothing reopens it.
     */
    private var socket: Socket? = Socket(ip, port)
    /**
     * The input and out streams stay null until start() opens them on the receive context, so
     * send() returns false before then.
     */
    protected var input: DataInputStream? = null
    protected var out: DataOutputStream? = null
    /**
     * The receive loop runs while this flag is true. It is cleared by stop(), by end of stream, by
     * a read error and by doClose.
     */
    private var runFlag: Boolean = false
    var workJob: Job? = null
    private val receiveThread = getThreadContext("tcp receive")
    private val sendThread = getThreadContext("tcp send")
    /**
     * The remote address is taken once from the connected socket, so the callbacks still get it
     * after the socket has been set to null.
     */
    var inetAddress: InetAddress
    private var isSending = false
    var sendedCall: () -> Unit = { }

    abstract fun onDisconnect(addr: InetAddress, exception: Exception?)

    abstract fun onReceive(addr: InetAddress, bytes: ByteArray)

    abstract fun onConnect()

    init {
        socket!!.keepAlive = true  // 设置是其保持活动
        socket!!.tcpNoDelay = true

        inetAddress = socket!!.inetAddress
    }

    override fun run() {
    }

    fun start() {
        runFlag = true
        // The read loop runs in GlobalScope on the receive context. Its Job is kept so doClose can
        // cancel it.
        workJob = GlobalScope.launch(receiveThread) {
            var exception: Exception? = null
            try {
                input = DataInputStream(socket?.getInputStream())
                out = DataOutputStream(socket?.getOutputStream())
                // onConnect fires only after both streams open. If opening throws, runFlag is
                // false, the loop is skipped and doClose reports that exception.
                onConnect()
            } catch (e: IOException) {
                e.printStackTrace()
                exception = e
                DebugLog.log(TAG, "start socket error:" + e.message)
                runFlag = false
            }

            while (runFlag) {
                try {
                    // read the message from the socket
                    val buffer = ByteArray(1024)
                    // A read returns at most 1024 bytes, so one onReceive call may hold part of a
                    // message or several messages. For example, 3000 bytes need at least three
                    // calls.
                    val byteCount = input!!.read(buffer, 0, buffer.size) // blocking
                    if (byteCount > 0) {
                        // copy pertinent part of the byte array:
                        val bufferCopy = ByteArray(byteCount)
                        System.arraycopy(buffer, 0, bufferCopy, 0, byteCount)
                        onReceive(inetAddress, bufferCopy)
                    } else if (byteCount < 0) {
                        runFlag = false
                    }


                } catch (e: Exception) {
                    exception = e
                    val sw = StringBuilder()
                    for (element in e.stackTrace) {
                        sw.append(formatStackTraceElement(element)).append("\n")
                    }
                    DebugLog.log(TAG, "socket receive error:" + sw.toString())
                    runFlag = false
                }

                // yield lets the coroutine see cancellation between reads.
                yield()
            }

            // Every exit from the loop ends here, so the socket is closed and onDisconnect is
            // called.
            doClose(exception)
        }
    }

    private fun formatStackTraceElement(element: StackTraceElement): String {
        val baseName = compressClassName(element.className) + "." + element.methodName
        val fileAndLine: String
        // A frame is formatted like "Foo.bar(Foo.kt:12)", with fallbacks when the file or line
        // number is absent.
        if (element.isNativeMethod) {
            // 指示本机代码
            fileAndLine = "(Native Method)"
        } else if (element.fileName != null && element.lineNumber >= 0) {
            fileAndLine = "(" + element.fileName + ":" + element.lineNumber + ")"
        } else if (element.fileName != null) {
            fileAndLine = "(" + element.fileName + ")"
        } else {
            // 无可用信息
            fileAndLine = "(Unknown Source)"
        }

        return baseName + fileAndLine
    }

    /**
     * 将特定包名部分转换成 (ORB)
     */
    private fun compressClassName(className: String): String {
        val orbPackage = "com.sun.corba.se."
        if (className.startsWith(orbPackage)) {
            // For example, "com.sun.corba.se.impl.X" becomes "(ORB).impl.X".
            return "(ORB)." + className.substring(orbPackage.length)
        } else {
            return className
        }
    }

    fun stop() {
        runFlag = false
        // stop() closes the connection from the caller's thread, and a read blocked on that socket
        // then throws in the receive loop.
        doClose(null)
    }

    fun send(bytes: ByteArray): Boolean {
        isSending = true
        if (out != null) {
            DebugLog.log(TAG, "send out != null")
            try {
                // The write runs on the calling thread. On failure the connection is closed,
                // onDisconnect gets the exception and send() returns false.
                out!!.write(bytes)
                out!!.flush()
                isSending = false
                sendedCall()
                return true

            } catch (e: Exception) {
                e.printStackTrace()
                doClose(e)
                DebugLog.log(TAG, "send error:" + e.message)
            }

        }
        return false
    }


    fun sendAsync(bytes: ByteArray) {
        // Each call launches its own coroutine on the send context, and the Boolean result of
        // send() is discarded.
        GlobalScope.launch(sendThread) {
            send(bytes)
        }
    }

    private fun doClose(e: Exception?) {
        DebugLog.log(TAG, "doClose exception = $e")
        runFlag = false

        try {
            // The streams are closed before the socket. Setting them to null afterwards makes
            // later send() calls return false.
            if (input != null) {
                input!!.close()
            }
            if (out != null) {
                out!!.close()
            }
            if (socket != null) {
                socket!!.close()
            }
            socket = null
            input = null
            out = null
        } catch (err: IOException) {
            err.printStackTrace()
        }

        workJob?.cancel()
        workJob = null
        // onDisconnect gets the given exception, which is null for stop() and for end of stream.
        onDisconnect(inetAddress, e)
    }
}
