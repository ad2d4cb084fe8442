/*
 * Indexes an offline package that contains a .kpm file. Only .kpm and .pdf entries are extracted,
 * and the .kpm is parsed as Metadata. The open ZipFile, its entry list, the extracted files and
 * the metadata are bundled into a ChipIndex, and the remaining entries stay inside the zip. load
 * does the work on the io scheduler and passes each result to the consumer set by setConsumer. The
 * loading flag is true from the load call until the stream ends.
 */
package com.galtabex.live.model.livedomain.datasource.index

import com.galtabex.live.log.log
import com.galtabex.live.model.proto.file.Metadata
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.zip.ZipFile

/**
 * 新格式离线包 (含 .kpm) 的索引: 解出 .kpm 元数据与课件, 其余分片留在包内, 播放时再解
 */
class KpmIndexCacher(private val zipPath: String) : IndexSource<ChipIndex> {

    @Volatile
    private var loading = false
    private var consumer: Consumer<ChipIndex>? = null

    override fun load(): Observable<ChipIndex> {
        // This is set when load is called, not when the stream is subscribed.
        loading = true
        // The zip is opened lazily on subscription and is not closed here, because ChipIndex
        // receives it and reads the remaining entries from it.
        return Observable.fromCallable { ZipFile(zipPath) }
                .flatMap { zipFile ->
                    val entries = zipFile.entries().toList()
                    // Only index files are extracted; toList waits until every one of them has
                    // been written.
                    IndexUtil.unZipFile(zipFile, entries.filter { isIndexed(it.name) }.iterator())
                            .toList()
                            .map { files ->
                                val kpm = files.first { it.name.endsWith(KPM) }
                                val metaData = kpm.inputStream().use { Metadata.parseFrom(it) }
                                log(javaClass.name, "kpm:${kpm.path} files:${files.size}")
                                ChipIndex(zipFile, entries, files, metaData)
                            }
                            .toObservable()
                }
                .subscribeOn(Schedulers.io())
                .doOnNext { consumer?.accept(it) }
                .doFinally { loading = false }
    }

    /**
     * just captures the value at call time, so a subscriber gets a snapshot rather than later
     * changes.
     */
    override fun isLoading(): Observable<Boolean> = Observable.just(loading)

    override fun setConsumer(consumer: Consumer<ChipIndex>) {
        this.consumer = consumer
    }

    private fun isIndexed(name: String) = name.endsWith(KPM) || name.endsWith(".pdf")

    companion object {
        private const val KPM = ".kpm"
    }
}
