/*
 * Opens a connection to a socket address through AsyncServer and reports the outcome to
 * SocketClient2 and a DataSocketListener. connect starts a 10-second timer that reports a
 * disconnect if it is not cancelled first. On success, connect wires the data, close and end
 * callbacks, sets connect state 2, passes the elapsed connect time to setRetryCount, calls
 * onConnected and cancels the timer. doWrite sends bytes only while the socket is open and reports
 * a disconnect otherwise. release closes the socket and drops it.
 */
package com.galtabex.live.model.livedomain.socket

import android.util.Log
import com.galtabex.live.LiveManager
import com.galtabex.live.log.doLog
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.DataSink
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.DataCallback
import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

class AndroidSocket(private val socketClient: SocketClient2,val callback: SocketCallBack) : ISocket {
    private val tag ="AndroidSocket"
    internal var mSocket: AsyncSocket? =null
    private val timeoutMillis = 10000L
    /**
     * This is the pending timeout. It is disposed on a connect error, on success, and in the close
     * and end callbacks.
     */
    private var timeoutTask : Disposable? = null

    override fun connect(address: InetSocketAddress, callBack:SocketCallBack){
        LiveManager.logInfo(tag, "connect")
        val start = System.currentTimeMillis()
        // A previous timer is cancelled so that an earlier connect attempt cannot report a timeout
        // for this one.
        timeoutTask?.dispose()
        timeoutTask = Observable.timer(timeoutMillis,TimeUnit.MILLISECONDS)
            .subscribe {
                LiveManager.logInfo(tag, "timeout")
                socketClient.onDisconnected(callBack)
            }
        AsyncServer.getDefault().connectSocket(address) { e, asyncSocket ->
            if (e != null) {
                // Cancelling here stops the timer from reporting a second disconnect for the same
                // failed attempt.
                timeoutTask?.dispose()
                socketClient.onDisconnected(callBack)
                LiveManager.logInfo(tag, "error:" + Log.getStackTraceString(e))
                return@connectSocket
            }
            // The socket is stored before the timeout check, so the late branch can close it
            // through release.
            mSocket = asyncSocket
            // a connection that completes after the timeout is dropped
            if(System.currentTimeMillis() - start < timeoutMillis) {
                mSocket!!.setDataCallback(object:DataCallback {
                    override fun onDataAvailable(emitter: DataEmitter, bb: ByteBufferList) {
                        // Each received chunk is copied into one byte array and handed to the
                        // listener given to this connect call.
                        callBack.onData(bb.getAllByteArray())
                    }
                })
                mSocket!!.setClosedCallback(CompletedCallback { e ->
                    LiveManager.logInfo(tag, "setClosedCallback")
                    if (e != null) {
                        LiveManager.logInfo(tag, "setClosedCallback = " + e.message)
                    }
                    // The error may be null on a normal close and is passed on as it is.
                    socketClient.setError(e)
                    socketClient.onDisconnected(callBack)
                    timeoutTask?.dispose()
                })
                mSocket!!.setEndCallback(CompletedCallback { e ->
                    LiveManager.logInfo(tag, "setEndCallback")
                    e?.printStackTrace()
                    socketClient.setError(e)
                    socketClient.onDisconnected(callBack)
                    timeoutTask?.dispose()
                })
                socketClient.setConnectState(2)
                LiveManager.logInfo(tag, "STATE_CONNECTED " + mSocket!!.isOpen())
                LiveManager.logInfo(tag, "port = $address")
                // The connect duration in milliseconds goes into this field. For example, a
                // connection taking 350 ms stores 350.
                socketClient.setRetryCount((System.currentTimeMillis() - start).toInt())
                LiveManager.logInfo(tag, "mConnectTime = " + socketClient.getStatus())
                callBack.onConnected()
                timeoutTask?.dispose()
            }else {
                doLog(javaClass.name,"timeout but connected, do release.")
                // If the connection arrives after, say, 10,500 ms, the timer has already reported
                // the disconnect, so this branch only closes the socket without wiring any
                // callbacks.
                release()
            }
        }
    }

    override fun doWrite(bytes: ByteArray) {
        if(mSocket != null && mSocket!!.isOpen()){
            LiveManager.logInfo(tag, "socket is open")
            // The write completes asynchronously. Any error is reported to the client and counts
            // as a disconnect.
            Util.writeAll(mSocket as DataSink, bytes) { e ->
                if (e != null) {
                    LiveManager.logInfo(tag, "write error:" + Log.getStackTraceString(e))
                    socketClient.setError(e)
                    // Write failures go to the listener given to the constructor, not the one
                    // given to connect.
                    socketClient.onDisconnected(callback)
                    return@writeAll
                }
                LiveManager.logInfo(tag, "[Client] Successfully wrote message")
            }
        }else{
            LiveManager.logInfo(tag, "socket is not open")
            socketClient.onDisconnected(callback)
        }
    }

    override fun release(){
        if(mSocket != null) {
            LiveManager.logInfo(tag, "close")
            mSocket?.close()
            mSocket = null
        }
    }

    override fun isConnected(): Boolean{
       // The check requires both a stored socket and an open one. After release it is false
       // because mSocket is null.
       return mSocket != null && mSocket!!.isOpen()
    }
}
