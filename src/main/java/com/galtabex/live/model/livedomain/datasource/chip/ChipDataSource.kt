/*
 * Serves recorded classroom playback through the SocketClient interface without a network socket.
 * Bytes written through sendData go to a LocalMessage, which dispatches them by message id to the
 * callbacks registered in init, and replies go back through the same sender. A login (101) must
 * come first, because later handlers read loginInfo. A media-meta request (20002) then loads
 * Metadata, from the local index when localCache is set or from the server otherwise, and playback
 * requests (20001) need that metadata before they can fetch and stream actions. Load and fetch
 * failures are reported as NativeError code 9001 on id 65533.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import android.text.TextUtils
import android.util.Log
import com.galtabex.live.getFileMD5
import com.galtabex.live.log.doLog
import com.galtabex.live.log.newKcThreadContext
import com.galtabex.live.model.LiveView
import com.galtabex.live.model.MessageCallback
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.RetryableRetrofit
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.http.callback.HttpCallback
import com.galtabex.live.model.livedomain.MessageCenter
import com.galtabex.live.model.livedomain.ParamsFactory
import com.galtabex.live.model.livedomain.datasource.DataSource
import com.galtabex.live.model.livedomain.datasource.ILocalCallback
import com.galtabex.live.model.livedomain.datasource.LocalMessage
import com.galtabex.live.model.livedomain.datasource.index.ChipIndex
import com.galtabex.live.model.livedomain.datasource.index.IndexUtil
import com.galtabex.live.model.livedomain.socket.DataSocketListener
import com.galtabex.live.model.livedomain.socket.DownloadPPTDelegate
import com.galtabex.live.model.livedomain.socket.SocketClient
import com.galtabex.live.model.proto.file.Metadata
import com.galtabex.live.model.retry.IRetryAble
import com.galtabex.live.model.proto.message.ChipMeta
import com.galtabex.live.model.proto.message.ClassRoomConfig
import com.galtabex.live.model.proto.message.DownEOF
import com.galtabex.live.model.proto.message.DownLocalLogin
import com.galtabex.live.model.proto.message.DownLoginResponse
import com.galtabex.live.model.proto.message.DownMediaMetaResponse
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownPlaybackResponse
import com.galtabex.live.model.proto.message.NativeError
import com.galtabex.live.model.proto.message.UpLogin
import com.galtabex.live.model.proto.message.UpMediaMeta
import com.galtabex.live.model.proto.message.UpPlayback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File

/**
 * localCache being non-null selects local mode throughout. messageCenter is nulled by
 * stopTransfer, so the source is not reused after that.
 */
class ChipDataSource(var messageCenter: MessageCenter?, val localCache: String?) : SocketClient {

    private lateinit var loginInfo: UpLogin
    private lateinit var metaData: Metadata
    private var playbackInfo: PlaybackInfo? = null
    private var currSubscribe: Disposable? = null
    /**
     * Written on an io scheduler thread and read by the send coroutine on sendThread, so it is
     * volatile. Setting it false makes a running send loop stop at its next action.
     */
    @Volatile private var canSend = false
    private var sendJob: Job? = null
    /**
     * Set when the last answered range reached the clip end; a following playback request of type
     * 2 is then ignored.
     */
    private var isEof = false
    private val downloadPPTDelegate = DownloadPPTDelegate()
    private val messageSender = LocalMessage()
    /**
     * Replaced by an index-backed helper once the local index loads; the server path keeps this
     * one.
     */
    private var seekHelper: DataSource<List<LiveAction<*>>, ChipSeekParams> = ChipSeekHelper(messageCenter)
    private val sendThread = newKcThreadContext("send action")
    private var chipIndex: ChipIndex? = null

    init {
        // Both branches end in sendMetaResponse on success, and that response must arrive before
        // any playback request can use metaData.
        messageSender.setCallBack(20002, MessageCallback<UpMediaMeta> {
            doLog(javaClass.name, "MSG_UP_MEDIA_META")
            if (isLocal()) {
                loadFromLocal()
            } else {
                loadFromServer()
            }
        })
        messageSender.setCallBack(20001, MessageCallback<UpPlayback> { upplayback ->
            if (upplayback.playbackType == 2 && isEof) {
                return@MessageCallback
            } else {
                isEof = false
                // Dropping the in-flight fetch means only the latest seek's result is ever
                // answered.
                currSubscribe?.dispose()
                val b = System.currentTimeMillis()
                // Fails with an uninitialized-property error if login or metadata loading has not
                // happened yet.
                currSubscribe = seekHelper.fetch(ChipSeekParams(loginInfo.roomId, upplayback, metaData, playbackInfo))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ all ->
                            doLog(javaClass.name, (System.currentTimeMillis() - b).toString() + "")
                            // Stops the previous send loop immediately, before the new batch is
                            // filtered and announced.
                            canSend = false
                            Observable.fromIterable(all)
                                    .filter { it.basePb != null }
                                    .toList()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe({
                                        if (it.isNotEmpty()) {
                                            // For example, endTl 120000 with clipEnd 120000 marks
                                            // EOF, so DownEOF follows this batch.
                                            isEof = upplayback.endTl >= metaData.meta.clipEnd
                                            // The range is taken from actions with protocol 30010
                                            // if any exist, else from all actions that carry a
                                            // basePb. For example, timelines 5000 and 9000 among
                                            // the 30010 actions give fixedTl 5000 and endTl 9000.
                                            val current = it.filter { it.protocolId == 30010 }.ifEmpty { it }
                                            val msg = DownPlaybackResponse.newBuilder()
                                                    .setPlaybackType(upplayback!!.playbackType)
                                                    .setFixedTl(current[0].basePb!!.timeLine.toInt())
                                                    .setEndTl(current[current.lastIndex].basePb!!.timeLine.toInt())
                                                    .build()
                                            doLog(javaClass.name, "" + msg.fixedTl + " " + msg.endTl + " isEof:" + isEof)
                                            // The range response goes out before any action is
                                            // streamed, so the receiver learns the span first.
                                            messageSender.sendMessage(50001, msg)
                                            canSend = true
                                            // Cancelling the old job and re-enabling canSend must
                                            // happen together so that only one loop feeds the
                                            // sender at a time.
                                            sendJob?.cancel()
                                            sendJob = GlobalScope.launch(sendThread) {
                                                // Walks the full fetched list, including actions
                                                // without basePb, in fetch order; the loop checks
                                                // the flag and the coroutine state before each
                                                // action.
                                                all.forEach {
                                                    if (!canSend || !isActive) {
                                                        return@launch
                                                    }
                                                    messageSender.onReciveData(it)
                                                }
                                            }
                                            doLog(javaClass.name, "all.size:" + all.size
                                                    + " all.last:" + all.lastIndex + " it[it.lastIndex].basePb.timeLine:" + it[it.lastIndex].basePb!!.timeLine
                                                    + " metaData.meta.clipEnd.toLong():" + metaData.meta.clipEnd.toLong())
                                            // DownEOF is sent right after launching the loop, so
                                            // it can arrive before the streamed actions finish.
                                            if (isEof) {
                                                val msg = DownEOF.getDefaultInstance().toBuilder().build()
                                                messageSender.sendMessage(30020, msg)
                                            }
                                        } else {
                                            // An empty batch sends no response, leaves isEof
                                            // unchanged and leaves canSend false.
                                            doLog(javaClass.name, "all is empty")
                                        }
                                    }, {
                                        doLog(javaClass.name, "" + Log.getStackTraceString(it))
                                    })
                        }, {
                            doLog(javaClass.name, "" + Log.getStackTraceString(it))
                            val msg = NativeError.newBuilder().setCode(9001).setMsg("").build()
                            messageSender.sendMessage(65533, msg)
                        })
            }
        })
        messageSender.setCallBack(101, MessageCallback<UpLogin> {
            doLog(javaClass.name, "MSG_UP_LOGIN")
            loginInfo = it
            // With no room id, the last path segment of the local cache is used as the room
            // identifier.
            val id = if (TextUtils.isEmpty(loginInfo.roomId)) File(localCache).name else loginInfo.roomId
            // Answers login with the local login id and then a fixed session response: not muted,
            // not gagged, teacher online, state 3.
            messageSender.sendMessage(65534, DownLocalLogin.getDefaultInstance().toBuilder().setRoomid(id).build())
            messageSender.sendMessage(30101, DownLoginResponse.newBuilder().setSessionId(CHIP_ID)
                    .setRoomConfig(ClassRoomConfig.newBuilder().setGag(false).setMute(false).setState(3).setTeacherOnline(true).build())
                    .build())
        })
    }

    override fun hasPage(downPPTPage: DownPPTPage): Boolean {
        val file = File(downloadPPTDelegate.createDownloadPath(downPPTPage))
        // In local mode every page counts as present. Otherwise the downloaded file must exist and
        // its MD5 must equal the courseware id.
        return if (isLocal()) true else file.exists() && downPPTPage.coursewareId == getFileMD5(file)
    }

    override fun getPageUrl(downPPTPage: DownPPTPage): String? {
        if (isLocal()) {
            chipIndex?.let {
                if (it.files.isNotEmpty()) {
                    // Matches on the file name before its first dot, so "abc.png" matches
                    // courseware id "abc". The result is null when nothing matches.
                    val url = it.files.firstOrNull {
                        it.name.substringBefore(".") == downPPTPage.coursewareId
                    }?.path
                    doLog(javaClass.name, "$url")
                    return url
                } else {
                    return null
                }
            } ?: return null
        } else {
            return downloadPPTDelegate.createDownloadPath(downPPTPage)
        }
    }

    override fun sendPage(downPPTPage: DownPPTPage, downloadCallback: LiveView.DownloadCallback) {
        // Only downloads through the delegate; hasPage and getPageUrl then read the same computed
        // path.
        downloadPPTDelegate.realDownload(downPPTPage, downloadCallback, false)
    }

    private fun loadFromLocal() {
        doLog(javaClass.name, "" + localCache)
        val indexSource = IndexUtil.pullIndexCacher<ChipIndex>(localCache!!)
        val start = System.currentTimeMillis()
        // isLoading tells whether another loader is still building the index; if so, this waits
        // for that index instead of loading a second one.
        indexSource.isLoading()
                .flatMap {
                    doLog(javaClass.name, "" + it)
                    if (it) {
                        // still loading: wait for the index to be handed over
                        return@flatMap Observable.create<ChipIndex> { emmiter -> indexSource.setConsumer(Consumer<ChipIndex> { emmiter.onNext(it) }) }
                    } else {
                        return@flatMap indexSource.load()
                    }
                }.subscribe({
                    doLog(javaClass.name, "${System.currentTimeMillis() - start} metaData:${it.metaData}")
                    chipIndex = it
                    metaData = it.metaData
                    // Seeking switches to an index-backed helper, and an empty PlaybackInfo is
                    // supplied since no server data exists.
                    seekHelper = ChipSeekHelper(messageCenter, it)
                    playbackInfo = PlaybackInfo()

                    sendMetaResponse()
                }, {
                    doLog(javaClass.name, "" + Log.getStackTraceString(it))
                    val msg = NativeError.newBuilder().setCode(9001).setMsg("").build()
                    messageSender.sendMessage(65533, msg)
                })
    }

    private fun isLocal(): Boolean {
        return localCache != null
    }

    private fun loadFromServer() {
        doLog(javaClass.name, "loadFromServer")
        RetryableRetrofit.sendRequest(ParamsFactory.getRoomParams(loginInfo.roomId),
                { api, params -> api.getPlaybackInfo(params) },
                object : HttpCallback<PlaybackInfo> {
                    override fun onSuccess(result: PlaybackInfo) {
                        playbackInfo = result
                        // 下载并校验元数据文件, 解析后开始回放
                        IRetryAble.doRequest(result.metaPrefix, { DownloadRetryItem(IndexUtil.getFileDir(), it, result.metaFile, result.metaMd5) }) { file ->
                            if (file != null) {
                                // use closes the stream even if parsing throws.
                                metaData = file.inputStream().use { Metadata.parseFrom(it) }
                                sendMetaResponse()
                            } else {
                                // A null file means the download did not produce a file, and it is
                                // reported as error 9001.
                                messageSender.sendMessage(65533, NativeError.newBuilder().setCode(9001).setMsg("").build())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        doLog(this@ChipDataSource.javaClass.name, "" + Log.getStackTraceString(e))
                        messageSender.sendMessage(65533, NativeError.newBuilder().setCode(9001).setMsg("").build())
                    }
                })
    }

    private fun sendMetaResponse() {
        // For example, clipStart 1000 and clipEnd 61000 give 60000; when both are equal the full
        // media duration is used.
        var duration = metaData.meta.clipEnd - metaData.meta.clipStart
        duration = if (duration == 0) metaData.meta.duration else duration
        // Only hot spots inside the clip, with both ends inclusive, are reported.
        val chipMeta = ChipMeta.newBuilder().setClipStart(metaData.meta.clipStart).setRealDuration(duration).addAllHotSpots(metaData.hotSpotsList.filter { it.timeline >= metaData.meta.clipStart && it.timeline <= metaData.meta.clipEnd }).build()
        doLog(javaClass.name, "$chipMeta")
        // ChipMeta (65532) is sent before the DownMediaMetaResponse (50002).
        messageSender.sendMessage(65532, chipMeta)
        val msg = DownMediaMetaResponse.newBuilder()
                .setDuration(metaData.meta.duration)
                .setClipStart(metaData.meta.clipStart)
                .setClipEnd(metaData.meta.clipEnd)
                .build()
        messageSender.sendMessage(50002, msg)
    }

    override fun getRetryCount(): Int {
        // Retries are offered only while connected: 2 if connected, otherwise none.
        return if (isConnected()) 2 else 0
    }

    private var isConnected = false;

    override fun isConnected(): Boolean = isConnected

    /**
     * Both connect overloads mark the source connected and notify the sender immediately; the port
     * is not used.
     */
    override fun connect(port: Port?, callBack: DataSocketListener) {
        messageSender.setSocketCallBack(callBack)
        isConnected = true
        messageSender.onConnected()
    }

    /**
     * Same as the socket overload but routes replies to an in-process callback.
     */
    fun connect(port: Port?, callBack: ILocalCallback) {
        messageSender.setLocalCallBack(callBack)
        isConnected = true
        messageSender.onConnected()
    }

    override fun reconnect() {
    }

    override fun sendData(bytes: ByteArray) {
        // Every outgoing request enters here and is dispatched to the init callbacks by id.
        messageSender.write(bytes)
    }

    override fun startTransfer() {
        isConnected = false;
        messageSender.onDisconnected()
    }

    override fun getStatus(): Int {
        return 0
    }

    override fun stopTransfer() {
        // Disposes the pending fetch, marks the source disconnected, resets seek state and
        // releases the message center.
        currSubscribe?.dispose()
        isConnected = false;
        messageSender.onDisconnected()
        seekHelper.reset()
        messageCenter = null
    }
}
