/*
 * Connects a generic downloader to the app's storage of download items. The downloader hands
 * itself over through onCreateDownloader, then asks the adapter for the running and next waiting
 * item. It reports status, progress and completion back, and checks files and preconditions before
 * downloading. Subclasses decide where items and states are kept. showMessage lets background
 * download code show user feedback.
 */
package com.galtabex.vip.lesson.download;

import com.galtabex.vip.KcApplication;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.util.ToastUtil;

/**
 * 下载器与存储之间的适配：下载器通过它读取当前/下一个任务、保存条目状态、校验文件、判断能否下载
 */
public abstract class IDownloadTaskAdapter<DItem> {

    protected DownloadManager<DItem> downloader;

    /**
     * 下载器创建时回调
     */
    public void onCreateDownloader(DownloadManager<DItem> downloader) {
        // Subclasses overriding this must call super, or downloader stays null.
        this.downloader = downloader;
    }

    /**
     * 正在下载的条目
     */
    public abstract DItem getCurrDoingTask();

    /**
     * 下一个等待下载的条目
     */
    public abstract DItem getCurrWaitingTask();

    /**
     * 保存条目的下载状态
     */
    public abstract void updateDItemStatus(DItem taskItem, int state);

    /**
     * 保存条目的已下载大小
     */
    public abstract void updateDownloadSize(DItem taskItem, int soFarBytes);

    /**
     * 全部暂停
     */
    public abstract void onPauseAll();

    /**
     * 全部开始
     */
    public abstract void startAll();

    /**
     * 条目保存的文件名
     */
    public abstract String getFileName(DItem taskItem);

    /**
     * 下载完成的文件是否完整
     */
    public abstract boolean isFileComplete(DItem taskItem, String path);

    /**
     * 条目下载完成
     */
    public abstract void onComplete(DItem taskItem);

    /**
     * 当前能否下载这个条目（存储空间、网络、移动网络设置）
     */
    public abstract boolean canDownLoad(DItem downloadItem);

    /**
     * 在主线程给用户提示
     */
    protected void showMessage(final String message) {
        // Download work may run off the main thread, and a Toast needs the main looper, so the
        // message is posted there.
        KcApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showTextToast(KcApplication.instance.getAppContext(), message);
            }
        });
    }
}
