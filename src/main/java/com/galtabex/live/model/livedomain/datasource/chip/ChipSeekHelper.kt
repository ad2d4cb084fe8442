/*
 * Builds the list of live actions to replay for a playback window from startTl to endTl, using the
 * chip files listed in the playback metadata. fetch stores the request in currParams;
 * findLiveActions then builds cached Rx chains. They parse the signal ("normal") actions, choose
 * the media chips between a first and a last index node, load and parse those chips, and keep the
 * media actions inside the window. For a seek (playbackType not 2), generateSeekActions adds
 * context from before startTl: signal actions, video frames and the last 31202 action. Chips are
 * unzipped from chipIndex when it is set and downloaded with MD5 checks otherwise. Most chains
 * read currParams when they are subscribed, so a later fetch changes what earlier chains see.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.getFileMD5
import com.galtabex.live.log.log
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.fromList
import com.galtabex.live.model.livedomain.MessageCenter
import com.galtabex.live.model.livedomain.datasource.DataSource
import com.galtabex.live.model.livedomain.datasource.index.ChipIndex
import com.galtabex.live.model.livedomain.datasource.index.IndexUtil
import com.galtabex.live.model.livedomain.datasource.indexed
import com.galtabex.live.model.livedomain.datasource.sortByIndex
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import com.galtabex.live.model.proto.file.IndexNode
import com.galtabex.live.model.proto.file.VideoParam
import com.galtabex.live.model.proto.message.UpPlayback
import com.galtabex.live.model.retry.IRetryAble
import com.galtabex.live.model.retry.IRetryItem
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import kotlin.system.measureTimeMillis

/**
 * messageCenter is used only to hand SPS/PPS to its player. chipIndex being non-null is what
 * selects zip extraction over server download for both signal and media chips.
 */
class ChipSeekHelper(var messageCenter: MessageCenter?,
                     var chipIndex: ChipIndex? = null) :
        DataSource<List<LiveAction<*>>, ChipSeekParams> {

    /**
     * Parsed signal actions accumulate here as getAllNormal's chain runs. Once the list is
     * non-empty, later fetches replay it instead of reparsing. Only reset empties it.
     */
    private var normalActions: ArrayList<LiveAction<*>> = arrayListOf()

    /**
     * Dropping messageCenter makes addSpsPps skip the player call afterwards, because it is
     * reached through a safe call; chipIndex and currParams are kept.
     */
    override fun reset() {
        normalActions.clear()
        messageCenter = null
    }

    override fun fetch(params: ChipSeekParams): Observable<List<LiveAction<*>>> {
        return findLiveActions(params)
    }

    /**
     * lateinit, so every private chain builder needs fetch to have run first, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currParams: ChipSeekParams

    private fun findLiveActions(params: ChipSeekParams): Observable<List<LiveAction<*>>> {
        val startTime = System.currentTimeMillis()
        currParams = params
        // Clamps the window end to the clip end, e.g. endTl 120000 with clipEnd 90000 becomes
        // 90000. UpPlayback is rebuilt through its builder and stored back into the shared params
        // object.
        if (currParams.upPlayback.endTl > currParams.metaData.meta.clipEnd) {
            currParams.upPlayback = currParams.upPlayback.toBuilder().setEndTl(currParams.metaData.meta.clipEnd).build()
        }
        val s = "start seek:${currParams.upPlayback.startTl} ${currParams.upPlayback.endTl} duration:${currParams.metaData.meta.duration} currParams.metaData.meta.clipEnd:${currParams.metaData.meta.clipEnd} currParams.metaData.mediaIndexList:${currParams.metaData.mediaIndexList.size}"
        log(this::class.java.name, s)
        // Cached because the normal stream is subscribed from several places (first-chip
        // selection, lastIframe, the seek filters), and cache lets the parsing run once and be
        // replayed.
        val normal = getAllNormal().doOnComplete {
            log(this::class.java.name, "getAllNormal:${System.currentTimeMillis() - startTime}")
        }.cache()
        // The first chip depends on normal because, for a seek with video, the start can move back
        // to an earlier chip.
        val allMedia = getAllChip(getFirstChip(normal, startTime), getLastChip(startTime))
        val media = getAllMedia(allMedia, currParams.upPlayback).doOnComplete {
            log(this::class.java.name, "media:${System.currentTimeMillis() - startTime}")
        }.cache()
        // The window is open at the start and closed at the end: with startTl 1000 and endTl 5000,
        // an action at 1000 is dropped and one at 5000 is kept.
        var result: Observable<List<LiveAction<*>>> = media
                .filter { it.basePb!!.timeLine > currParams.upPlayback.startTl && it.basePb!!.timeLine <= currParams.upPlayback.endTl }
                .toList()
                .doOnSuccess {
                    log(this::class.java.name, "media result2:${it.firstOrNull()?.basePb?.timeLine} ${it.lastOrNull()?.basePb?.timeLine} currParams.upPlayback.startTl:${currParams.upPlayback.startTl} currParams.upPlayback.endTl:${currParams.upPlayback.endTl}")
                }
                .cache()
                .toObservable()
        // For seeks, the plain window result is replaced by one that also carries the context from
        // before startTl.
        if (isSeek()) {
            log(this::class.java.name, "is seek")
            result = generateSeekActions(media, normal).doOnNext { log(this::class.java.name, "result:${it.size}") }.cache()
        }
        return result
    }

    private fun getAllChip(firstChip: Observable<IndexNode>, lastChip: Observable<IndexNode>): Observable<List<IndexNode>> {
        // Both inputs emit exactly one node, since first and last fall back to defaults, so the
        // zip produces a single start/end pair and one list of chips.
        return Observable.zip(firstChip, lastChip, BiFunction<IndexNode, IndexNode, Pair<IndexNode, IndexNode>> { start, end ->
            Pair(start, end)
        }).flatMap { (start: IndexNode, end: IndexNode) ->
            log(this::class.java.name, "start.timeline:${start.timeline} end.timeline:${end.timeline}")
            // InRangePredicate(start, end) decides which media index nodes between the two bounds
            // are loaded.
            Observable.fromIterable(currParams.metaData.mediaIndexList).filter(InRangePredicate(start, end)).toList().toObservable().cache()
        }
    }


    /**
     * Picks the first media node at or after endTl, e.g. timelines 0, 10000 and 20000 with endTl
     * 15000 give 20000. With no such node, the list's last node is the default. mediaIndexList
     * must not be empty, because last() runs while the chain is built.
     */
    private fun getLastChip(startTime: Long): Observable<IndexNode> {
        return Observable
                .fromIterable(currParams.metaData.mediaIndexList)
                .filter { it.timeline >= currParams.upPlayback.endTl }
                .first(currParams.metaData.mediaIndexList.last())
                .doOnSuccess {
                    log(this::class.java.name, "end:${it} currParams.metaData.mediaIndexList.last():${currParams.metaData.mediaIndexList.last()}")
                    log(this::class.java.name, "lastChip:${System.currentTimeMillis() - startTime}")
                }
                .toObservable()
                .cache()
    }


    /**
     * Picks the last media node strictly before startTl, e.g. 10000 for startTl 15000. For startTl
     * 0 nothing matches and the first node is used, so the list must not be empty. Only seeks with
     * video continue into getLastVideoSignal, which may return an earlier node.
     */
    private fun getFirstChip(normal: Observable<LiveAction<*>>, startTime: Long): Observable<IndexNode> {
        return Observable
                .fromIterable(currParams.metaData.mediaIndexList)
                .filter { it.timeline < currParams.upPlayback.startTl }
                .last(currParams.metaData.mediaIndexList.first())
                .toObservable()
                .flatMap { firstAudio ->
                    if (hasVideo() && isSeek()) {
                        log(this::class.java.name, "has video")
                        getLastVideoSignal(firstAudio, normal).doOnNext { log(this::class.java.name, "first video:${it}") }
                    } else {
                        log(this::class.java.name, "has video:${hasVideo()} isSeek():${isSeek()}")
                        Observable.just(firstAudio)
                    }

                }
                .doOnNext { log(this::class.java.name, "start:${it.timeline}") }
                .doOnComplete {
                    log(this::class.java.name, "startChip:${System.currentTimeMillis() - startTime}")
                }
                .cache()
    }

    /**
     * Returns firstAudio unless the last 30031/30032 signal at or before startTl has id 30031. In
     * that case it takes the last video index node accepted by EarlierVideoPredicate(firstAudio).
     * It finds the media node with the same MD5 and returns whichever of that node and firstAudio
     * is earlier. A matching media node must exist, since Observable.just does not accept null.
     */
    private fun getLastVideoSignal(firstAudio: IndexNode, normal: Observable<LiveAction<*>>): Observable<IndexNode> {
        // Cached because it is subscribed twice, once for isEmpty and once for the value.
        var lastIFrameOfVideo = Observable
                            .fromIterable(currParams.metaData.videoIndexList)
                            .filter(EarlierVideoPredicate(firstAudio))
                            .lastElement()
                            .doOnSuccess { log(this::class.java.name, "lastIFrame:$it") }
                            .toObservable()
                            .cache()
        val lastNormal = lastIframe(normal)
        // The isEmpty branch makes sure an empty source still yields firstAudio. Without it, this
        // stream would emit nothing and the zip in getAllChip would never produce a chip list.
        return lastNormal.isEmpty().toObservable().flatMap { empty ->
            if (empty) {
                Observable.just(firstAudio)
            } else {
                lastNormal.flatMap { lastVideoSignal ->
                    log(this::class.java.name, "lastVideoSignal:${lastVideoSignal.protocolId}")
                    if (lastVideoSignal.protocolId == 30031) {
                        lastIFrameOfVideo.isEmpty().toObservable().flatMap {
                            log(this::class.java.name, "lastiframe empty:$it")
                            if (it) {
                                Observable.just(firstAudio)
                            } else {
                                lastIFrameOfVideo.flatMap { lastIFrame ->
                                    val mediaNode = currParams.metaData.mediaIndexList.firstOrNull { f -> lastIFrame.mD5 == f.mD5 }
                                    Observable.just<IndexNode>(mediaNode).doOnNext {
                                        log(this::class.java.name, "media index:$it")
                                    }
                                }.flatMap { mediaNode ->
                                    Observable.just(if (mediaNode.timeline < firstAudio.timeline){mediaNode} else{firstAudio})
                                }
                            }
                        }

                    } else {
                        Observable.just(firstAudio)
                    }
                }
            }

        }
    }

    /**
     * Unlike getFirstChip, the bound here is inclusive: a signal exactly at startTl counts.
     */
    private fun lastIframe(normal: Observable<LiveAction<*>>): Observable<LiveAction<*>> {
        return normal
                .filter { (it.protocolId == 30031 || it.protocolId == 30032) && it.basePb!!.timeLine <= currParams.upPlayback.startTl }
                .lastElement()
                .toObservable()
                .cache()
    }

    /**
     * Every playbackType other than 2 counts as a seek, including the proto default 0.
     */
    private fun isSeek() = currParams.upPlayback.playbackType != 2


    private fun hasVideo(): Boolean {
        return currParams.metaData.videoIndexList.isNotEmpty()
    }


    /**
     * The emitted list is ordered as: the optional announcement, then the normals before the first
     * window action, then the video frames before startTl, then the window media.
     */
    private fun generateSeekActions(media: Observable<LiveAction<*>>, normal: Observable<LiveAction<*>>): Observable<List<LiveAction<*>>> {
        val allFromStartTl = media.filter {
            it.basePb!!.timeLine > currParams.upPlayback.startTl && it.basePb!!.timeLine <= currParams.upPlayback.endTl
        }.cache()
        // The first media action in the window is the anchor. The last normal accepted by
        // EarlierWipePredicate(anchor) opens a span of normals that runs, inclusive at both ends,
        // up to the anchor's timeline. With no media in the window, or no such normal, toList
        // yields an empty list.
        val preAudioNormals = allFromStartTl.firstElement()
                .doOnSuccess { log(this::class.java.name, "media:$it") }
                .toObservable()
                .flatMap { startTime ->
                    val sinceLastPpt = normal.filter(EarlierWipePredicate(startTime)).lastElement().toObservable().flatMap { lastppt ->
                        log(this::class.java.name, "lastppt:${lastppt.basePb?.timeLine}")
                        normal.filter {
                            it.basePb!!.timeLine >= lastppt.basePb!!.timeLine && it.basePb!!.timeLine <= startTime.basePb!!.timeLine
                        }
                    }
                    // Whether any 31104 action exists in that span decides, through
                    // ConditionalSwitchFunction, what is emitted from sinceLastPpt.
                    val lastWipe = sinceLastPpt.filter { it.protocolId == 31104 }.lastElement()
                    lastWipe.isEmpty().toObservable().flatMap(ConditionalSwitchFunction(lastWipe, sinceLastPpt))
                }
                .toList()
                .cache()
        val lastVideoSignal = lastIframe(normal)
        // video frames before the start time, only when the last video signal is an I-frame signal
        val allPreVideo = lastVideoSignal.isEmpty().toObservable().flatMap { empty ->
            if (empty) {
                Observable.empty<LiveAction<*>>()
            } else {
                lastVideoSignal.flatMap { signal ->
                    log(this::class.java.name, "lastVideoSignal2:${signal.protocolId}")
                    if (signal.protocolId == 30031) {
                        media.filter {
                            it.basePb!!.timeLine < currParams.upPlayback.startTl && it.protocolId == 30030
                        }.cache()
                    } else {
                        Observable.empty<LiveAction<*>>()
                    }
                }
            }
        }.cache()
        // Among those earlier 30030 frames, the first whose timeline equals a video index node at
        // or before startTl becomes the start frame. It and every frame that NotEarlierPredicate
        // accepts are then emitted in media order.
        val withStartVideo = allPreVideo.isEmpty().toObservable().flatMap<List<LiveAction<*>>> { empty ->
            log(this::class.java.name, "allprevideo isempty:$empty")
            if (empty) {
                Observable.empty<List<LiveAction<*>>>()
            } else {
                val videos = allPreVideo.filter { v ->
                    currParams.metaData.videoIndexList.lastOrNull {
                        v.basePb!!.timeLine == it.timeline.toLong() && it.timeline <= currParams.upPlayback.startTl
                    } != null
                }.firstElement().doOnSuccess {
                    log(this::class.java.name, "lastIFrame1:${it.basePb!!.timeLine}")
                }.toObservable().flatMap { lastIframe ->
                    allPreVideo.filter(NotEarlierPredicate(lastIframe)).flatMap { item ->
                        if (lastIframe.basePb!!.timeLine == item.basePb!!.timeLine) {
                            // For the start frame only, a first rawBody byte of 0 or 1 routes it
                            // through addSpsPps, which emits the same frame after the player has
                            // been given SPS/PPS. rawBody must not be empty.
                            if (item.basePb!!.rawBody[0] != 0.toByte() && item.basePb!!.rawBody[0] != 1.toByte()) {
                                Observable.just(item)
                            } else {
                                log(this::class.java.name, "add sps pps")
                                addSpsPps(lastIframe)
                            }
                        } else {
                            Observable.just(item)
                        }
                    }
                }
                // The last normal accepted by DownVideoStartPredicate for the first frame is put
                // in front, e.g. [v1, v2] becomes [action, v1, v2]. If no normal matches, nothing
                // is emitted, and the zip's defaultIfEmpty then drops all the videos.
                videos.toList().toObservable().flatMap { allVideo ->
                    videos.firstElement().toObservable().flatMap { first ->
                        normal.filter(DownVideoStartPredicate(first)).lastElement().toObservable().flatMap { action ->
                            log(this::class.java.name, "add start video")
                            log(this::class.java.name, "first videoData1:${allVideo[0].basePb!!.timeLine}")
                            // toList builds an ArrayList, so inserting at the front works in
                            // place.
                            allVideo.add(0, action)
                            Observable.just(allVideo)
                        }
                    }
                }
            }
        }.cache()
        // The last 31202 action at or before startTl, inclusive, is put at the very front of a
        // seek result.
        val preAnnouncement = normal.filter {
            it.protocolId == 31202 && it.basePb!!.timeLine <= currParams.upPlayback.startTl
        }
        val lastAnnouncement = preAnnouncement.isEmpty().toObservable().flatMap { empty ->
            if (!empty && isSeek()) preAnnouncement.lastElement().toObservable() else Observable.empty<LiveAction<*>>()
        }
        // Two zips are needed because zipping with an empty lastAnnouncement would emit nothing at
        // all. The other three inputs use defaultIfEmpty so that zip always fires once.
        return lastAnnouncement.isEmpty().toObservable().flatMap { empty ->
            if (empty) {
                Observable.zip(
                        preAudioNormals.toObservable().defaultIfEmpty(listOf()),
                        withStartVideo.defaultIfEmpty(listOf()),
                        allFromStartTl.toList().toObservable().defaultIfEmpty(listOf()),
                        Function3<List<LiveAction<*>>, List<LiveAction<*>>, List<LiveAction<*>>, List<LiveAction<*>>> { normals, videos, autoMedias ->
                            log(this::class.java.name, "normals:${normals.size} videos:${videos.size} autoMedias:${autoMedias.size}")
                            val actions = ArrayList<LiveAction<*>>()
                            actions.addAll(normals)
                            actions.addAll(videos)
                            actions.addAll(autoMedias)
                            actions
                        })
            } else {
                Observable.zip(
                        preAudioNormals.toObservable().defaultIfEmpty(listOf()),
                        withStartVideo.defaultIfEmpty(listOf()),
                        allFromStartTl.toList().toObservable().defaultIfEmpty(listOf()),
                        lastAnnouncement,
                        Function4<List<LiveAction<*>>, List<LiveAction<*>>, List<LiveAction<*>>, LiveAction<*>?, List<LiveAction<*>>> { normals, videos, autoMedias, announcement ->
                            log(this::class.java.name, "normals:${normals.size} videos:${videos.size} autoMedias:${autoMedias.size}")
                            val actions = ArrayList<LiveAction<*>>()
                            if (announcement != null) {
                                actions.add(announcement)
                            }
                            actions.addAll(normals)
                            actions.addAll(videos)
                            actions.addAll(autoMedias)
                            actions
                        })
            }
        }
    }

    /**
     * Chips are fetched on io threads and each one is tagged with its position, so the pieces that
     * finish in any order can be reordered by sortByIndex. Each file is then parsed on io and
     * flattened into one cached stream of actions. lastElement of an empty stream completes
     * without a value, so no chips give an empty result.
     */
    private fun getAllMedia(allChip: Observable<List<IndexNode>>, upPlayback: UpPlayback): Observable<LiveAction<*>> {
        val chipFiles = allChip.observeOn(Schedulers.io()).flatMap { allMediaIndex ->
            Observable.fromIterable(allMediaIndex).indexed().flatMap { indexNode ->
                Observable.create<Pair<Int, File>> { emitter -> downloadChip(indexNode, emitter) }
            }.sortByIndex()
        }
        // A file that is missing after fetching errors out the whole media stream, and with it the
        // fetch result.
        val allLiveActions = chipFiles.indexed().flatMap { (index, file) ->
            Observable.create<Pair<Int, List<LiveAction<*>>>> {
                if (file.exists()) {
                    it.onNext(index to createLiveActions(file))
                    it.onComplete()
                } else {
                    it.onError(Exception("playback file not find"))
                }
            }.subscribeOn(Schedulers.io())
        }.doOnNext {
            log(this::class.java.name, "createLiveActions:${it?.second?.size} ${it.first} ${Thread.currentThread()}")
        }.sortByIndex().doOnNext {
            log(this::class.java.name, "sorted createLiveActions:${it?.size}")
        }.flatMap { Observable.fromIterable(it) }.cache()
        return allLiveActions.lastElement()
                .doOnSuccess { log(this::class.java.name, "last media:$it") }
                .toObservable()
                .flatMap { lastMedia ->
                    if (lastMedia.basePb!!.timeLine < upPlayback.endTl) {
                        log(this::class.java.name, "need add last")
                        allLiveActions.toList().toObservable().zipWith(
                                allLiveActions.filter { it.basePb!!.timeLine > upPlayback.endTl }.take(1).toList().toObservable(),
                                BiFunction<MutableList<LiveAction<*>>, List<LiveAction<*>>, List<LiveAction<*>>> { t1, t2 ->
                                    log(this::class.java.name, "t1:${t1.size} t2:$t2")
                                    t1.addAll(t2)
                                    t1
                                }).fromList()
                    } else {
                        log(this::class.java.name, "origin data")
                        allLiveActions
                    }
                }
                .cache()
    }

    /**
     * Uses the latest video param at or before the frame's timeline; when there is none, the frame
     * passes through unchanged. The player call runs when the inner flatMap is subscribed, not
     * when this method is called.
     */
    private fun addSpsPps(lastIframe: LiveAction<*>): Observable<LiveAction<*>> {
        val param = currParams.metaData.videoParamsList.lastOrNull { it.timeline <= lastIframe.basePb!!.timeLine }
                ?: return Observable.just(lastIframe)
        return Observable.just<VideoParam>(param).flatMap {
            messageCenter?.player?.initSpsPps(Pair(it.sps.toByteArray(), it.pps.toByteArray()))
            Observable.just(lastIframe)
        }
    }

    /**
     * The cached path iterates over a copy, so adding to normalActions later does not disturb the
     * replay. Otherwise each signal node is unzipped from chipIndex or downloaded, then parsed and
     * appended to the cache. fromList flattens each parsed list into single actions.
     */
    private fun getAllNormal(): Observable<LiveAction<*>> {
        if (normalActions.isNotEmpty()) {
            log(this::class.java.name, "use cached normal actions")
            return Observable.fromIterable(ArrayList(normalActions)).cache()
        }
        return Observable.fromIterable(currParams.metaData.signalIndexList)
                .flatMap { signalNode: IndexNode ->
                    if (chipIndex != null) {
                        var findedSlice: ZipEntry? = null
                        measureTimeMillis {
                            // A linear scan over the zip entries, logging each name. A matching
                            // entry is required because of the !! on the next use.
                            findedSlice = chipIndex!!.entries.firstOrNull {
                                log(this::class.java.name, "signalNode.slice:${signalNode.slice} it.name:${it.name}")
                                it.name == signalNode.slice
                            }
                        }
                        log(this::class.java.name, "findedSlice:$findedSlice")
                        IndexUtil.unZipFile(chipIndex!!.zipFile, *arrayOf(findedSlice!!))
                    } else {
                        Observable.create<File> { source -> loadNormalFromServer(signalNode, source) }
                    }
                }.map<List<LiveAction<*>>> { source ->
                    log(this::class.java.name, "create new normal actions")
                    val actions = createLiveActions(source)
                    normalActions.addAll(actions)
                    actions
                }.fromList().cache()
    }

    private fun loadNormalFromServer(signalNode: IndexNode, source: ObservableEmitter<File>) {
        // playbackInfo must be non-null. The DownloadRetryItem gets the target directory, the base
        // from metaPrefix, the slice name and the expected MD5, and FileResultHandler passes its
        // outcome to the emitter.
        IRetryAble.doRequest(currParams.playbackInfo!!.metaPrefix, { DownloadRetryItem(getDir(), it, signalNode.slice, signalNode.mD5) }, FileResultHandler(source))
    }

    /**
     * Files are named by their MD5, so a chip with the same content maps to the same path and can
     * be reused after checking.
     */
    private fun filePathCallback(node: IndexNode): String = "${getDir()}${node.mD5}"

    /**
     * One directory per playback id under IndexUtil.getFileDir(), ending in a separator so that
     * names can be appended directly.
     */
    private fun getDir() = "${IndexUtil.getFileDir()}${currParams.id}${File.separator}"

    /**
     * Reads the file in 4 KiB blocks and feeds each block in order to a ParserGroup made for this
     * file. For example, a 10000-byte file is read as 4096, 4096 and 1808 bytes. The loop stops
     * when read returns -1 at end of file.
     */
    private fun createLiveActions(file: File): ArrayList<LiveAction<*>> {
        val result = arrayListOf<LiveAction<*>>()
        val group = ParserGroup("createLiveActions")
        val inputStream = FileInputStream(file)
        try {
            var packetData = ByteArray(1024 * 4)
            var packetLen = inputStream.read(packetData)
            while (packetLen > 0) {
                // The buffer is reused by each read and only its first packetLen bytes are valid,
                // so the parser gets an exact-length copy that later reads cannot overwrite.
                val realData = packetData.copyOf(packetLen)
                group.parse(realData).forEach {
                    result.add(LiveAction<Any>(it))
                }
                packetLen = inputStream.read(packetData)
            }
        } finally {
            inputStream.close()
        }

        return result
    }

    /**
     * A zip entry whose name equals the node's slice must exist. The unchecked cast lets
     * PairFileConsumer emit into the emitter as a nullable-file pair, keeping the node's position.
     */
    private fun getChipsFromLocal(indexNode: Pair<Int, IndexNode>, emitter: ObservableEmitter<Pair<Int, File>>) {
        val file = chipIndex!!.zipFile
        val entrys = arrayOf(chipIndex!!.entries.firstOrNull {
            it.name == indexNode.second.slice
        }!!)
        @Suppress("UNCHECKED_CAST")
        IndexUtil.unZipFile(file, *entrys).subscribe(PairFileConsumer(emitter as ObservableEmitter<in Pair<Int, File?>>, indexNode), ErrorConsumer(emitter), CompleteAction(emitter))
    }

    /**
     * A file already at the MD5-named path that still matches its MD5 is returned at once without
     * a download.
     */
    private fun getChipsFromServer(indexNode: Pair<Int, IndexNode>, emitter: ObservableEmitter<Pair<Int, File>>) {
        IRetryAble.doRequest(currParams.playbackInfo!!.metaPrefix, {
            object : IRetryItem<Pair<Int, File>> {
                override fun doRequest(callback: (Boolean, Pair<Int, File>?) -> Unit) {
                    var file = File(filePathCallback(indexNode.second))
                    if (file.exists() && getFileMD5(file) == indexNode.second.mD5) {
                        callback(true, Pair(indexNode.first, file))
                    } else {
                        // it is the base prefix that IRetryAble passes to this attempt; the slice
                        // name is appended to it.
                        val url = "$it/${indexNode.second.slice}"
                        log(this::class.java.name, "chip url:$url")
                        // setForceReDownload makes the downloader fetch again instead of keeping
                        // whatever is at the path; the MD5 check on completion decides success.
                        FileDownloader
                                .getImpl()
                                .create(url)
                                .setPath(filePathCallback(indexNode.second))
                                .setForceReDownload(true)
                                .setListener(object : FileDownloadSampleListener() {
                                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                                        log(this@ChipSeekHelper::class.java.name, "download error:${e?.message}")
                                        callback(false, null)
                                    }

                                    override fun completed(task: BaseDownloadTask?) {
                                        log(this@ChipSeekHelper::class.java.name, "task.path:${task!!.path}")
                                        val file = File(task.path)
                                        val fileMD5 = getFileMD5(file)
                                        log(this@ChipSeekHelper::class.java.name, "indexnode fileMD5:$fileMD5 md5:${indexNode.second.mD5}")
                                        if (fileMD5 == indexNode.second.mD5) {
                                            log(this@ChipSeekHelper::class.java.name, "task!!.path:${task.path}")
                                            callback(true, Pair(indexNode.first, file))
                                        } else {
                                            // A file whose MD5 does not match is deleted so the
                                            // path check at the next attempt will not accept it,
                                            // and the attempt reports failure.
                                            log(this@ChipSeekHelper::class.java.name, "md5 校验失败")
                                            file.delete()
                                            callback(false, null)
                                        }
                                    }

                                }).start()
                    }
                }
            }
        }, {
            // After disposal nothing is emitted. A null result becomes an error; the onComplete
            // that follows is ignored by the RxJava emitter once it has already terminated.
            if (!emitter.isDisposed) {
                it?.let {
                    log(this::class.java.name, "download media sccess:${it.second.path} ${it.first}")
                    emitter.onNext(it)
                } ?: run {
                    log(this::class.java.name, "download media error")
                    emitter.onError(Throwable("download media error"))
                }
                emitter.onComplete()
            }
        })

    }

    /**
     * The chipIndex check here matches the one in getAllNormal, so media and signal chips come
     * from the same source.
     */
    private fun downloadChip(indexNode: Pair<Int, IndexNode>, emitter: ObservableEmitter<Pair<Int, File>>) {
        if (chipIndex != null) {
            getChipsFromLocal(indexNode, emitter)
        } else {
            getChipsFromServer(indexNode, emitter)
        }
    }
}
