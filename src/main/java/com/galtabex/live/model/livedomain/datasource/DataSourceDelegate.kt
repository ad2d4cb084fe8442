/*
 * Selects one concrete data source (an offline zip replay, a CDN chip replay or a live socket
 * client) and forwards every PortSource and FileIndexSource call to it. Callers first run
 * initLocal, initOther or initError. These set dataSource and currType and report the chosen
 * SourceType through the callback. Only a non-error type sets isInited, which gates connect,
 * sending, transfer and reconnect. When messageCenter is null, no type is recorded or reported,
 * and stopTransfer clears it.
 */
package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.AppConfig.AppContext
import com.galtabex.live.log.log
import com.galtabex.live.model.MessageCallback as DataCallBack
import com.galtabex.live.model.LiveView
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.MessageCenter
import com.galtabex.live.model.livedomain.datasource.chip.ChipDataSource
import com.galtabex.live.model.livedomain.datasource.index.FileIndexSource
import com.galtabex.live.model.livedomain.datasource.index.OfflineVirtualServer
import com.galtabex.live.model.livedomain.datasource.port.PortSource
import com.galtabex.live.model.livedomain.socket.SocketClient
import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack
import com.galtabex.live.model.livedomain.socket.SocketClient2
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.FileIndex
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataSourceDelegate : PortSource, FileIndexSource {
    private var dataSource: SocketClient? = null
    private var currType: SourceType? = null
    /**
     * Only ever set to true, so a later error report does not undo an earlier successful
     * selection.
     */
    private var isInited = false
    private var socketCallBack: SocketCallBack? = null
    private var liveCallback: ((LiveAction<*>) -> Unit)? = null
    var messageCenter: MessageCenter? = null
    private var localCache = ""

    constructor(messageCenter: MessageCenter?) {
        this.messageCenter = messageCenter
    }

    override fun hasPage(downPPTPage: DownPPTPage): Boolean {
        // Reports false while no source has been selected yet.
        return dataSource?.hasPage(downPPTPage) ?: let { false }
    }

    override fun getPageUrl(downPPTPage: DownPPTPage?): String? {
        return dataSource?.getPageUrl(downPPTPage)
    }

    override fun sendPage(downPPTPage: DownPPTPage?, downloadPPTCallBack: LiveView.DownloadCallback?) {
        dataSource?.sendPage(downPPTPage, downloadPPTCallBack)
    }

    /**
     * Opens the path as a zip and chooses the replay engine by whether any entry name ends with
     * "kpm".
     */
    fun initLocal(localCache: String, callBack: DataCallBack<SourceType>) {
        this.localCache = localCache
        val file = File(localCache)
        if (file.exists()) {
            log(javaClass.name, "local file is exist")
            // A file that is not a valid zip throws here, so the exception leaves initLocal and
            // the callback is never invoked.
            val zipFile = ZipFile(localCache)
            // The chain has no scheduler, so subscribe runs synchronously and dataSource is
            // assigned before zipFile.close() below.
            zipFile.entries().iterator().toObservable()
                    .filter {
                        it.name.endsWith("kpm")
                    }
                    .isEmpty
                    .subscribe({
                        if (it) {//不包含kpm文件，走旧的本地回看
                            dataSource = OfflineVirtualServer(localCache)
                            notifySourceType(SourceType.LOCAL, callBack)
                        } else {
                            //走新的本地回看
                            messageCenter?.let {
                                dataSource = ChipDataSource(messageCenter, localCache)
                                notifySourceType(SourceType.LOCAL_NEW, callBack)
                            }
                        }

                    }, {
                        // Any error while scanning entries falls back to the older offline engine.
                        dataSource = OfflineVirtualServer(localCache)
                        notifySourceType(SourceType.LOCAL, callBack)
                    })
            zipFile.close()

        } else {
            //没有本地包
            log(javaClass.name, "local file is not exist")
            notifySourceType(SourceType.LOCAL_ERROR, callBack)
        }
    }

    fun initOther(callBack: DataCallBack<SourceType>) {
        // Room state 2 or 3 together with cdnPlayback 1 selects chip playback. For example, state
        // 3 with cdnPlayback 0 falls through to the live socket client.
        if (AppContext.getInitInfo() != null &&
                (AppContext.getInitInfo()?.room?.state == 3 || AppContext.getInitInfo()?.room?.state == 2)
                && AppContext.getInitInfo()?.feature?.cdnPlayback == 1
        ) {
            dataSource = ChipDataSource(messageCenter, null)
            notifySourceType(SourceType.CHIP, callBack)
        } else {
            dataSource = SocketClient2()
            notifySourceType(SourceType.ONLINE, callBack)
        }
    }

    private fun notifySourceType(sourceType: SourceType, callBack: DataCallBack<SourceType>) {
        messageCenter?.let {
            currType = sourceType
            // Error types still update currType and reach the callback, but leave isInited as it
            // was.
            if (currType != SourceType.LOCAL_ERROR&&currType != SourceType.ONLINE_ERROR) {
                isInited = true
            }
            callBack.onMessage(sourceType)
        }
    }



    override fun getFileIndex(): FileIndex? {
        // Returns null when the selected source does not implement the interface.
        return (dataSource as? FileIndexSource)?.getFileIndex()
    }

    override fun getDelayedPort(): DelayedPort? {
        return (dataSource as? PortSource)?.getDelayedPort()
    }

    override fun getRetryCount(): Int {
        return dataSource?.getRetryCount() ?: 0
    }

    override fun observePort(): Observable<DelayedPort>? {
        return (dataSource as? PortSource)?.observePort()
    }

    override fun isConnected(): Boolean {
        // Parsed as isInited && (dataSource?.isConnected() ?: false), so it is false before init
        // or with no source.
        return isInited && dataSource?.isConnected() ?: false
    }

    override fun getStatus(): Int {
        // Reports 0 before initialisation, and also when no source is set.
        return if (isInited) (dataSource?.getStatus() ?: 0) else 0
    }

    override fun connect(address: Port?, callBack: SocketCallBack?) {
        // Stored first because the ChipDataSource adapter reads this field at each event, so a
        // later connect call redirects events.
        socketCallBack = callBack
        // Returns immediately. If not yet initialised, the coroutine does nothing and no callback
        // ever fires.
        GlobalScope.launch {
            if (isInited) {
                when (dataSource) {
                    is ChipDataSource -> {
                        log(javaClass.name, "ChipDataSource connect")
                        (dataSource as ChipDataSource).connect(address, object : ILocalCallback {
                            override fun onConnected() {
                                socketCallBack?.onConnected()
                            }

                            override fun onDisconnected() {
                                socketCallBack?.onDisconnected()
                            }

                            override fun onData(bs: ByteArray?) {
                                socketCallBack?.onData(bs)
                            }

                            // Parsed actions go to the lambda from liveCallback, not to the socket
                            // callback. They are dropped if none is registered.
                            override fun onReciveData(liveAction: LiveAction<*>) {
                                liveCallback?.invoke(liveAction)
                            }
                        })
                    }
                    else -> {
                        log(javaClass.name, "other connect")
                        dataSource?.connect(address, socketCallBack)
                    }
                }

            }
        }
    }

    fun liveCallback(block: ((LiveAction<*>) -> Unit)) {
        liveCallback = block
    }


    override fun sendData(bytes: ByteArray?) {
        if (isInited) {
            dataSource?.sendData(bytes)
        }
    }

    override fun startTransfer() {
        if (isInited) {
            dataSource?.startTransfer()
        }
    }

    override fun stopTransfer() {
        if (isInited) {
            dataSource?.stopTransfer()
        }
        // Cleared even when not initialised, so any later init call reports nothing to its
        // callback.
        messageCenter = null
    }

    override fun reconnect() {
        if (isInited) {
            dataSource?.reconnect()
        }
    }

    fun isOfflineMode(): Boolean {
        log(javaClass.name, "currType:$currType")
        // Both zip replay engines count as offline. Chip playback selected by initOther does not.
        return currType == SourceType.LOCAL || currType == SourceType.LOCAL_NEW
    }

    /**
     * True only for the live socket client, so CHIP counts as neither socket nor offline mode.
     */
    fun isSocketMode() = currType == SourceType.ONLINE

    /**
     * Reports ONLINE_ERROR without touching dataSource.
     */
    fun initError(callBack: DataCallBack<SourceType>) {
        notifySourceType(SourceType.ONLINE_ERROR, callBack)
    }
}
