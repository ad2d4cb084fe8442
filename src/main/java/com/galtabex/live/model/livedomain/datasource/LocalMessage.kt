/*
 * Stands in for the live socket. sendMessage encodes a protobuf with its protocol id and loops the
 * bytes into onData, which forwards them raw to the socket listener if one is set, or else parses
 * them into a LiveAction for the local callback. write goes the other way: it dispatches decoded
 * actions to handlers registered by protocol id. onDisconnected clears both listeners, so they
 * must be set again afterwards.
 */
package com.galtabex.live.model.livedomain.datasource

import com.google.protobuf.GeneratedMessageV3
import com.galtabex.live.log.log
import com.galtabex.live.logInvocationPath
import com.galtabex.live.model.MessageCallback as DataCallBack
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.protocol.DefaultProtocolWriter
import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack
import com.galtabex.live.model.livedomain.ver2.DownMsg
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import io.reactivex.Observable

/**
 * Description	:发送本地数据
 */
class LocalMessage : ILocalCallback {

    private var localCallback: ILocalCallback? = null
    private var socketCallBack: SocketCallBack? = null
    /**
     * Holds one handler per protocol id; registering the same id again replaces the earlier
     * handler.
     */
    private val dataCallBacks: HashMap<Int, (Any) -> Unit> = hashMapOf()
    private val dataGenerator = DefaultProtocolWriter(null)

    fun <PB : GeneratedMessageV3> setCallBack(protocolId: Int, callBack: DataCallBack<PB>) {
        dataCallBacks[protocolId] = { data -> callBack.onMessage(data as PB) }
    }

    fun setLocalCallBack(localCallback: ILocalCallback) {
        log(javaClass.name, "setLocalCallBack")
        this.localCallback = localCallback
    }

    fun setSocketCallBack(socketCallBack: SocketCallBack) {
        log(javaClass.name, "setSocketCallBack")
        this.socketCallBack = socketCallBack
    }

    /**
     * 有socket回调时直接转发，否则解析后交给本地回调
     */
    override fun onData(bs: ByteArray?) {
        // A set socket listener takes priority, so the local callback then gets no parsed data
        // here.
        if (socketCallBack != null) {
            socketCallBack?.onData(bs)
        } else {
            val parser = ParserGroup()
            // Only the first parsed message is delivered, so bs must be non-null and parse into at
            // least one message.
            val msg = parser.parse(bs!!)[0]
            val data = LiveAction<Any>(msg)
            localCallback?.onReciveData(data)
        }
    }

    override fun onDisconnected() {
        localCallback?.onDisconnected()
        socketCallBack?.onDisconnected()
        // Clearing after notifying means later onData calls still parse but reach no listener
        // until new ones are set.
        socketCallBack = null
        localCallback = null
    }

    override fun onConnected() {
        localCallback?.onConnected()
        socketCallBack?.onConnected()
    }

    override fun onReciveData(liveAction: LiveAction<*>) {
        localCallback?.onReciveData(liveAction)
    }

    fun write(bytes: ByteArray) {
        // This chain has no scheduler, so the handlers run on the calling thread before write
        // returns.
        Observable.fromIterable(dataGenerator.parseActions(bytes))
                .filter { dataCallBacks.containsKey(it.protocolId) }
                .doOnNext {
                    dataCallBacks[it.protocolId]?.invoke(it.PB!!)
                }
                .doOnError {
                    val str = "throwable = $it"
                    log(javaClass.name, str)
                }
                .subscribe()
    }

    fun sendMessage(protocolId: Int, message: GeneratedMessageV3) {
        val str = "local send protocalid:" + protocolId
        log(javaClass.name, str)

        // This protocol id also gets its invocation path logged before the normal send.
        if (protocolId == 0xFFFD) {
            logInvocationPath(10)
            log(javaClass.name, "send native error")
        }
        // The encoded frame goes through onData rather than a real socket, so it takes the same
        // forward-or-parse path as incoming data.
        onData(dataGenerator.encode(protocolId, message.toByteArray()))
    }

}
