/*
 * Runs material downloads for an adapter on the main thread. Every start request goes through
 * startCurr, which schedules one start attempt a second later.
 */
package com.galtabex.vip.material

import android.os.Handler
import android.os.Looper
import com.galtabex.vip.download.BaseDownloader as AbsDownloader
import com.galtabex.vip.lesson.download.DownloadItem as IDownloadItem
import com.galtabex.vip.lesson.download.IDownloadTaskAdapter

class MaterialDownloader<DItem : IDownloadItem>(adapter: IDownloadTaskAdapter<DItem>)
    : AbsDownloader<DItem>(adapter) {

    private val handler = Handler(Looper.getMainLooper())

    private val startTask = object : Runnable {
        override fun run() {
            // Starts the next task only if one is current and none is already downloading, so a
            // duplicate post does nothing.
            if (hasCurrentTask() && !hasDownloadingTask()) {
                startNextTask()
            }
        }
    }

    override fun onDownloadPaused(task: DItem) {
        currentTask?.run {
            // Only a pause of the current task's URL clears the current task. Pauses of other
            // items leave it alone.
            if (currentTask?.downloadUrl == task.downloadUrl) {
                resetCurrentTask()
            }
        }
    }

    override fun onDownloadCycleEnd() {
        startCurr()
    }

    override fun startAll() {
        super.startAll()
        onDownloadCycleEnd()
    }

    override fun start() {
        onDownloadCycleEnd()
    }

    override fun startCurr() {
        // Removing the pending post first makes calls within one second collapse into one attempt,
        // timed from the last call.
        handler.removeCallbacks(startTask)
        handler.postDelayed(startTask, 1000)
    }

    override fun waitItem(task: DItem) {
        super.waitItem(task)
        startCurr()
    }

}
