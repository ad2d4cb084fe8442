/*
 * Implements ISocket on top of BaseSocketClient. connect builds a client whose callbacks forward
 * connection, data and error events to the supplied listener, then connects on a coroutine. Errors
 * are reported as disconnects and clear both the client and the listener. After that, isConnected
 * is false and writes are dropped until connect is called again.
 */
package com.galtabex.live.model.livedomain.socket

import com.galtabex.live.DebugLog
import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.InetSocketAddress

internal class JavaSocket : ISocket {

    private val TAG = "JavaSocket"
    private var mCallback: SocketCallBack? = null
    private var tcpClient: BaseSocketClient? = null

    override fun isConnected(): Boolean {
        tcpClient?.let {
            if (it.isConnected()) {
                return true
            }
        }
        return false
    }

    override fun connect(address: InetSocketAddress, callBack: SocketCallBack) {
        this.mCallback = callBack
        // Each connect builds a fresh client bound to the latest callback.
        this.tcpClient = object : BaseSocketClient() {
            override fun onConnected(transceiver: SocketTransceiver?) {
                DebugLog.log(TAG, "onConnect : $transceiver")
                mCallback?.onConnected()
            }

            override fun onData(transceiver: SocketTransceiver?, data: ByteArray?) {
                mCallback?.onData(data)
            }

            // Any error is passed on as a disconnect; the exception itself is only printed and
            // logged.
            override fun onError(transceiver: SocketTransceiver, e: Exception?) {
                e?.printStackTrace()
                DebugLog.log(TAG, "onDisconnect : $e")
                onDisconnect()
            }
        }

        // Connect off the caller's thread
        GlobalScope.launch {
            tcpClient!!.connect(address.hostName, address.port)
        }
    }

    private fun onDisconnect() {
        mCallback?.onDisconnected()
        tcpClient = null
        mCallback = null
    }

    /**
     * Sends without waiting; the bytes are dropped if there is no client or no socket yet.
     */
    override fun doWrite(bytes: ByteArray) {
        tcpClient?.let {
            it.socket?.let {
                it.sendAsync(bytes)
            }
        }
    }

    override fun release() {
        tcpClient?.let {
            it.stop()
        }
    }
}
