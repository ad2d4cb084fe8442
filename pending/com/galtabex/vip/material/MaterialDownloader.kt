package com.galtabex.vip.material

import android.os.Handler
import android.os.Looper
import com.galtabex.vip.downloader.AbsDownloader
import com.galtabex.vip.lesson.download.IDownloadItem
import com.galtabex.vip.lesson.download.IDownloadTaskAdapter

class MaterialDownloader<DItem : IDownloadItem>(adapter: IDownloadTaskAdapter<DItem>)
    : AbsDownloader<DItem>(adapter) {

    private val handler = Handler(Looper.getMainLooper())

    private val startTask = object : Runnable {
        override fun run() {
            if (hasCurrTask() && !isDownloading) {
                startCurrTask()
            }
        }
    }

    override fun resetCurrTask(task: DItem) {
        mCurrTask?.run {
            if (mCurrTask?.downloadUrl == task.downloadUrl) {
                resetCurrentTask()
            }
        }
    }

    override fun onPreDownloadFail() {
        startCurr()
    }

    override fun startAll() {
        super.startAll()
        onPreDownloadFail()
    }

    override fun start() {
        onPreDownloadFail()
    }

    override fun startCurr() {
        handler.removeCallbacks(startTask)
        handler.postDelayed(startTask, 1000)
    }

    override fun start(task: DItem) {
        super.start(task)
        startCurr()
    }

}
