/*
 * Drives a queue downloader on top of BaseDownloader. Every start request, whether start,
 * startAll, waitItem or the end of a download cycle, goes through startCurr. startCurr posts one
 * delayed check on the main thread. That check starts the next task only when one is queued and
 * none is running, so bursts of requests cause at most one start. Pausing the current item clears
 * it through resetCurrentTask.
 */
package com.galtabex.vip.lesson.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galtabex.vip.download.BaseDownloader;

/**
 * 课时下载器：按适配器给出的等待队列逐个下载，保存路径由 BaseDownloader 生成并记录
 */
public class DownloadPathBuilder<DItem extends DownloadItem> extends BaseDownloader<DItem> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both checks prevent starting a second download while one is running or when the queue is
     * empty.
     */
    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            if (hasCurrentTask() && !hasDownloadingTask()) {
                startNextTask();
            }
        }
    };

    public DownloadPathBuilder(IDownloadTaskAdapter<DItem> adapter) {
        super(adapter);
    }

    @Override
    public void onDownloadCycleEnd() {
        startCurr();
    }

    @Override
    public void onDownloadPaused(DItem item) {
        // Items are matched by download URL, and TextUtils.equals treats two nulls as equal and
        // avoids a null dereference.
        if (currentTask != null && TextUtils.equals(currentTask.getDownloadUrl(), item.getDownloadUrl())) {
            resetCurrentTask();
        }
    }

    @Override
    public void startAll() {
        // The base class updates state first, then the delayed start picks up the queue.
        super.startAll();
        startCurr();
    }

    @Override
    public void waitItem(DItem item) {
        super.waitItem(item);
        startCurr();
    }

    @Override
    public void start() {
        startCurr();
    }

    @Override
    public void startCurr() {
        // Removing before posting coalesces calls. For example, startAll followed by waitItem 300
        // ms later gives a single run, 1000 ms after the last call.
        handler.removeCallbacks(startTask);
        handler.postDelayed(startTask, 1000);
    }
}
