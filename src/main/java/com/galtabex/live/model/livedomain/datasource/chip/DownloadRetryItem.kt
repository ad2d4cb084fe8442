/*
 * Supplies a file to a retry mechanism by checking the local copy first and downloading only when
 * needed. doRequest reuses an existing file named after the expected MD5 if its hash matches.
 * Otherwise it downloads url/tail to that path with FileDownloader. The callback reports success
 * only when the file's MD5 equals md5.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.getFileMD5
import com.galtabex.live.log.log
import com.galtabex.live.model.retry.IRetryItem
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 *
 * 封装通过网络下载chip的通信协议
 */
class DownloadRetryItem(
        val dir: String,
        val url: String,
        val tail: String,
        val md5: String
) : IRetryItem<File> {
    override fun doRequest(callback: (Boolean, File?) -> Unit) {
        // The expected MD5 is the file name, so dir must end with a separator: dir "/cache/" with
        // md5 "m" gives "/cache/m".
        val path = "$dir$md5"
        // A matching cached copy is returned at once, with no network call.
        if (File(path).exists() && getFileMD5(File(path)) == md5) {
            callback.invoke(true, File(path))
        } else {
            FileDownloader.getImpl().create(url + "/" + tail)
                    .setPath(path)
                    .setForceReDownload(true)
                    .setListener(object : FileDownloadSampleListener() {
                        override fun completed(task: BaseDownloadTask?) {
                            val file = File(task!!.path)
                            val fileMD5 = getFileMD5(file)
                            log(javaClass.name, "fileMD5:$fileMD5 md5:$md5")
                            if (fileMD5 == md5) {
                                log(javaClass.name, "task!!.path:${task.path} ${file.inputStream().available()}")
                                callback.invoke(true, file)
                            } else {
                                log(javaClass.name, "md5 校验失败")
                                // The mismatched file is deleted so a later attempt does not find
                                // it at path, and the caller gets (false, null).
                                file.delete()
                                callback.invoke(false, null)
                            }
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            log(javaClass.name, "download error:${e?.message}")
                            // A download error reports failure the same way but leaves any partial
                            // file for the forced re-download to replace.
                            callback.invoke(false, null)
                        }
                    }).start()
        }
    }
}
