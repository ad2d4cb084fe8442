/*
 * Abstraction over a socket transport: connect with a listener, check the connection, write bytes
 * and release.
 */
package com.galtabex.live.model.livedomain.socket

import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack
import java.net.InetSocketAddress

internal interface ISocket {

    fun connect(address: InetSocketAddress, callBack: SocketCallBack)

    fun isConnected(): Boolean

    fun doWrite(bytes: ByteArray)

    fun release()
}
