package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.config.AppContext
import com.galtabex.live.log.log
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.ILiveModel
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.MessageCenter
import com.galtabex.live.model.livedomain.datasource.chipPlayback.ChipDataSource
import com.galtabex.live.model.livedomain.datasource.local.LocalDataSource
import com.galtabex.live.model.livedomain.datasource.index.OfflineVirtualServer
import com.galtabex.live.model.livedomain.datasource.online.OnlineDataSource
import com.galtabex.live.model.livedomain.socket.IDataSource
import com.galtabex.live.model.livedomain.socket.SocketCallBack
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

class DataSourceDelegate : IDataSource, LocalDataSource, OnlineDataSource {
    private var dataSource: IDataSource? = null
    private var currType: SourceType? = null
    private var isInited = false
    private var socketCallBack: SocketCallBack? = null
    private var liveCallback: ((LiveAction<*>) -> Unit)? = null
    var messageCenter: MessageCenter? = null
    private var localCache = ""

    constructor(messageCenter: MessageCenter?) {
        this.messageCenter = messageCenter
    }

    override fun hasDownloadPPT(downPPTPage: DownPPTPage): Boolean {
        return dataSource?.hasDownloadPPT(downPPTPage) ?: let { false }
    }

    override fun getPPTDownloadPath(downPPTPage: DownPPTPage?): String? {
        return dataSource?.getPPTDownloadPath(downPPTPage)
    }

    override fun downloadPPT(downPPTPage: DownPPTPage?, downloadPPTCallBack: ILiveModel.DownloadPPTCallBack?) {
        dataSource?.downloadPPT(downPPTPage, downloadPPTCallBack)
    }

    fun initLocal(localCache: String, callBack: DataCallBack<SourceType>) {
        this.localCache = localCache
        val file = File(localCache)
        if (file.exists()) {
            log(javaClass.name, "local file is exist")
            val zipFile = ZipFile(localCache)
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
                        dataSource = OfflineVirtualServer(localCache)
                        notifySourceType(SourceType.LOCAL, callBack)
                    })

        } else {
            //没有本地包
            log(javaClass.name, "local file is not exist")
            notifySourceType(SourceType.LOCAL_ERROR, callBack)
        }
    }

    fun initOther(callBack: DataCallBack<SourceType>) {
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
            if (currType != SourceType.LOCAL_ERROR&&currType != SourceType.ONLINE_ERROR) {
                isInited = true
            }
            callBack.onMessage(sourceType)
        }
    }



    override fun getFileIndex(): FileIndex? {
        return (dataSource as? LocalDataSource)?.getFileIndex()
    }

    override fun getCurrServer(): DelayedPort? {
        return (dataSource as? OnlineDataSource)?.getCurrServer()
    }

    override fun getConnectState(): Int {
        return dataSource?.getConnectState() ?: 0
    }

    override fun getCurrServersObserver(): Observable<DelayedPort>? {
        return (dataSource as? OnlineDataSource)?.getCurrServersObserver()
    }

    override fun isConnected(): Boolean {
        return isInited && dataSource?.isConnected() ?: false
    }

    override fun getConnectTime(): Int {
        return if (isInited) (dataSource?.getConnectTime() ?: 0) else 0
    }

    override fun connect(address: Port?, callBack: SocketCallBack?) {
        socketCallBack = callBack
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

                            override fun onReceiveData(liveAction: LiveAction<*>) {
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


    override fun write(bytes: ByteArray?) {
        if (isInited) {
            dataSource?.write(bytes)
        }
    }

    override fun close() {
        if (isInited) {
            dataSource?.close()
        }
    }

    override fun release() {
        if (isInited) {
            dataSource?.release()
        }
        messageCenter = null
    }

    override fun reset() {
        if (isInited) {
            dataSource?.reset()
        }
    }

    fun isOfflineMode(): Boolean {
        log(javaClass.name, "currType:$currType")
        return currType == SourceType.LOCAL || currType == SourceType.LOCAL_NEW
    }

    fun isSocketMode() = currType == SourceType.ONLINE

    fun initError(callBack: DataCallBack<SourceType>) {
        notifySourceType(SourceType.ONLINE_ERROR, callBack)
    }
}
