/*
 * Indexes play archives one at a time and extracts zip entries into an app-private cache
 * directory. indexFile queues a path, and runNextIndex takes the head and picks KpmIndexCacher
 * when any entry name contains "kpm", else IndexCacher. It keeps that cacher in indexMap while its
 * load runs, then moves to the next path on completion or error. pullIndexCacher hands out the
 * in-progress cacher for a path. Extraction writes each entry on the io scheduler, rejects paths
 * outside the archive's folder and checks each result against the entry's MD5.
 */
package com.galtabex.live.model.livedomain.datasource.index

import com.galtabex.live.AppConfig
import com.galtabex.live.LiveManager
import com.galtabex.live.getFileMD5
import com.galtabex.live.getInputStreamMd5
import com.galtabex.live.log.log
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object IndexUtil {
    val PLAY_CACHE = "play_cache"
    /**
     * Paths wait here until the running chain reaches them.
     */
    private val pathQueue = LinkedBlockingDeque<String>()
    /**
     * True from the start of a chain until runNextIndex finds the queue empty, so only one chain
     * runs at a time.
     */
    private var isRunning = false
    /**
     * Holds only the cacher currently being indexed, keyed by path.
     */
    private val indexMap = HashMap<String, IndexSource<*>>()
    /**
     * 预先索引一个播放文件
     */
    fun indexFile(path: String) {
        pathQueue.put(path)
        // If a chain is already running, the queued path is picked up when the current load
        // finishes.
        if (!isRunning) {
            runNextIndex()
        }
    }

    /**
     * Returns the live cacher when path is being indexed so callers share its state. Otherwise it
     * returns a newly built cacher that is not stored.
     */
    fun <D : Any> pullIndexCacher(path: String): IndexSource<D> {
        @Suppress("UNCHECKED_CAST")
        return (indexMap[path] ?: createIndexCacher(path)) as IndexSource<D>
    }

    private val TAG = "IndexUtil"

    private fun runNextIndex() {
        isRunning = true
        if (!pathQueue.isEmpty()) {
            val startTime = System.currentTimeMillis()
            // The queue was just checked as non-empty, so take returns without waiting.
            val path = pathQueue.take()
            LiveManager.logInfo(TAG,"start index path = $path")
            val cacher = createIndexCacher(path)
            // The cacher is registered before load starts so pullIndexCacher sees it during
            // indexing. IndexCompleteAction removes it.
            indexMap[path] = cacher
            cacher.load()
                    .doOnComplete(IndexCompleteAction(startTime, path))
                    .subscribe(NoOpConsumer, IndexErrorConsumer)
        } else {
            isRunning = false
        }
    }

    /**
     * 压缩包内含 kpm 文件时使用 KpmIndexCacher
     */
    private fun createIndexCacher(path: String): IndexSource<*> {
        // This opens the archive only to scan entry names.
        return if (ZipEntryIterable(path).any { it.name.contains("kpm") }) KpmIndexCacher(path)
        else IndexCacher(path)
    }

    private object NoOpConsumer : Consumer<Any> {
        override fun accept(t: Any?) {}
    }


    private class ZipEntryIterable(private val path: String) : Iterable<ZipEntry> {
        /**
         * All entries are copied into a list before the ZipFile is closed, so iteration works on a
         * closed file.
         */
        override fun iterator(): Iterator<ZipEntry> = ZipFile(path).use { it.entries().toList() }.iterator()
    }

    private object IndexErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
            // A failed load still advances the queue so later paths are indexed.
            runNextIndex()
        }

        private fun logError(e: Throwable) {
            log(IndexUtil.javaClass.name, "index error")
        }
    }

    private class IndexCompleteAction(private val startTime: Long, private val path: String) : Action {
        override fun run() {
            log(IndexUtil.javaClass.name, "index time:${System.currentTimeMillis() - startTime}")
            LiveManager.logInfo(TAG,"finsh index path = $path")
            indexMap.remove(path)
            runNextIndex()
        }
    }

    fun cleanCaches() {
        deleteAllFilesOfDir(File(getFileDir()))
    }

    /**
     * Children are deleted first because a directory can only be deleted once it is empty.
     */
    private fun deleteAllFilesOfDir(path: File) {
        if (!path.exists())
            return
        if (path.isFile) {
            path.delete()
            return
        }
        for (file in path.listFiles()) {
            deleteAllFilesOfDir(file)
        }
        path.delete()
    }

    fun getFileDir(): String {
        // For example, a filesDir of "/data/x/files" gives "/data/x/files/play_cache/".
        return AppConfig.AppContext.context.filesDir.toString() + "${File.separator}${PLAY_CACHE}${File.separator}"
    }

    fun unZipFile(zipFile: ZipFile, vararg zipEntry: ZipEntry): Observable<File> {
        return unZipFile(zipFile, zipEntry.iterator())
    }


    fun unZipFile(zipFile: ZipFile, iterator: Iterator<ZipEntry>): Observable<File> {
        return iterator.toObservable()
                .flatMap(ZipEntryExtractor(zipFile))
    }

    private class ZipEntryExtractor(private val zipFile: ZipFile) : Function<ZipEntry, Observable<File>> {
        override fun apply(t: ZipEntry): Observable<File> {
            return extractEntry(t)
        }

        fun extractEntry(zipItem: ZipEntry): Observable<File> {
            return Observable.create<File> { emitter ->
                log(IndexUtil.javaClass.name, "zipItem:${zipItem.name} thread:${Thread.currentThread()}")
                // The hash is read from the archive bytes, and a fresh stream is opened later for
                // the copy.
                val md5 = getInputStreamMd5(zipFile.getInputStream(zipItem))
                val file = File(getFilePath(zipFile.name, zipItem.name))
                // Entry names such as "../x" resolve outside the archive's folder and fail the
                // stream instead of being written.
                if (!isInsideDir(File(getFilePath(zipFile.name, "")), file)) {
                    emitter.onError(Throwable("zip error ${zipItem.name}"))
                    return@create
                }
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                // An existing file with the right hash is kept, so re-extracting the same archive
                // skips the copy.
                if (!(file.exists() && getFileMD5(file) == md5)) {
                    file.delete()
                    file.createNewFile()
                    val byteArray = ByteArray(1024 * 8)
                    FileOutputStream(file).use { output ->
                        zipFile.getInputStream(zipItem).use { input ->
                            var len = input.read(byteArray)
                            while (len > 0) {
                                // read returns -1 at the end, and copyOf(len) writes only the
                                // bytes actually read.
                                val write = byteArray.copyOf(len)
                                output.write(write)
                                len = input.read(byteArray)
                            }
                        }
                    }
                }
                // The hash is checked again after writing, so a truncated copy is reported as an
                // error.
                if (!file.exists() || getFileMD5(file) != md5) {
                    emitter.onError(Throwable("zip error ${zipItem.name}"))
                } else {
                    emitter.onNext(file)
                }
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
        }
    }

    private fun getFilePath(dirname: String, fileName: String): String = "${getFileDir()}$dirname${File.separator}$fileName"

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator stops "/a/b" from matching a sibling such as "/a/bc/f".
        return filePath.startsWith(basePath + File.separator)
    }


}
