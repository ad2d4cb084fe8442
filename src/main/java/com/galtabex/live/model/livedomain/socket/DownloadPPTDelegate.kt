/*
 * Downloads a courseware PDF into the app cache directory, trying the configured repositories in
 * order. realDownload records the requested page and callback, builds the URL with
 * createDownloadUrl and the path with createDownloadPath, then starts a FileDownloader task. The
 * shared listener checks the file's MD5 on completion. On a mismatch or a failure it calls
 * realDownload again with the next repository. Only one download runs at a time, guarded by
 * isDownloading.
 */
package com.galtabex.live.model.livedomain.socket

import android.text.TextUtils
import com.galtabex.live.AppConfig.AppContext
import com.galtabex.live.getFileMD5
import com.galtabex.live.log.log
import com.galtabex.live.model.LiveView
import com.galtabex.live.model.proto.message.DownPPTPage
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

internal class DownloadPPTDelegate {

    /**
     * lateinit, so realDownload must assign it before the listener fires; start, progress, finish
     * and failure are all reported through it.
     */
    private lateinit var mDownloadPPTCallBack : LiveView.DownloadCallback

    /**
     * True from task start until success or error; while it is set, realDownload ignores requests
     * for the same courseware.
     */
    private var isDownloading = false

    /**
     * Index into pptRepos of the repository used by the current attempt.
     */
    private var currUrlIndex = 0

    private var mCurrDownloadId: String? = null

    /**
     * Kept so the listener can compare the MD5 and retry the same page.
     */
    private var mCurrDownloadPPT: DownPPTPage? = null

    private var mCurrTask: BaseDownloadTask? = null

    companion object {

        private val URLS = arrayOf(
                "http://static-bos.live.example",
                "http://static-ali.live.example",
                "http://static-oss.live.example")
    }

    private fun createDownloadUrl(downPPTPage: DownPPTPage, nextUrl: Boolean): String {
        // Advancing stops at the last repository: with three repos, index 2 stays 2.
        if (nextUrl) {
            if (currUrlIndex < AppContext.getInitInfo()!!.pptRepos.size - 1) {
                currUrlIndex++
            }
        } else {
            currUrlIndex = 0
        }
        // For example, repo R and id abc give R/abc/abc.pdf.
        val url = AppContext.getInitInfo()!!.pptRepos[currUrlIndex] + "/" + downPPTPage.coursewareId + "/" +
                downPPTPage.coursewareId + ".pdf"
        log(javaClass.name, "currUrlIndex = $currUrlIndex url = $url")
        return url
    }

    fun realDownload(downPPTPage: DownPPTPage, downloadPPTCallBack: LiveView.DownloadCallback, nextUrl: Boolean) {
        if (!isDownloading) {
            val downloadPath = createDownloadPath(downPPTPage)
            mCurrDownloadPPT = downPPTPage
            mCurrDownloadId = downPPTPage.coursewareId
            isDownloading = true
            mDownloadPPTCallBack = downloadPPTCallBack
            mDownloadPPTCallBack.onStart()
            // Forced re-download overwrites any file already cached at the same path.
            mCurrTask = FileDownloader.getImpl().create(createDownloadUrl(downPPTPage, nextUrl)).setPath(downloadPath).setForceReDownload(true).setListener(mFileDownloadListener)
            mCurrTask?.start()
        } else {
            // A different courseware was requested: drop the running task and start over
            if (!TextUtils.equals(downPPTPage.coursewareId, mCurrDownloadId)) {
                mCurrTask?.pause()
                isDownloading = false
                currUrlIndex = 0
                realDownload(downPPTPage, downloadPPTCallBack, false)
            }
        }
    }

    fun createDownloadPath(downPPTPage: DownPPTPage): String {
        val cacheDir = AppContext.context.cacheDir
        val downloadFile = File(cacheDir, downPPTPage.coursewareId + ".pdf")
        // Canonical paths resolve segments such as "..", so an id like "../x" lands outside the
        // cache directory and is rejected.
        if (!downloadFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            throw IllegalArgumentException("Invalid courseware id: ${downPPTPage.coursewareId}")
        }
        val downloadPath = cacheDir.toString() + File.separator + downPPTPage.coursewareId + ".pdf"
        return downloadPath
    }

    private var mFileDownloadListener: FileDownloadSampleListener = object : FileDownloadSampleListener() {

        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            val path = task!!.path
            val md5 = getFileMD5(File(path))
            // The courseware id is the MD5 of the downloaded file
            if (mCurrDownloadPPT!!.coursewareId == md5) {
                isDownloading = false
                mDownloadPPTCallBack.onFinish()
            } else {
                // A mismatch goes through error, so it is retried on the next repository like any
                // other failure.
                error(task, Throwable("md5 error"))
            }
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            // Cleared first so the retry call below passes realDownload's guard.
            isDownloading = false
            // Retry with the next repository until the third (or last configured) one has failed as well
            if (currUrlIndex >= minOf(2, AppContext.getInitInfo()!!.pptRepos.size - 1)) {
                log(javaClass.name, "download error = ${e!!.message}")
                mDownloadPPTCallBack.onFailure(e, task!!.url)
            } else {
                realDownload(mCurrDownloadPPT!!, mDownloadPPTCallBack, true)
            }
        }

        override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
            super.progress(task, soFar, total)
            // Fraction of bytes received, from 0 to 1.
            mDownloadPPTCallBack.onProgress(soFar.toFloat() / total)
        }
    }
}
