/*
 * Runs a one-at-a-time download queue on top of the FileDownloader library for any DownloadItem
 * type. startDownload records the item as currentTask and starts a library task carrying the
 * shared taskListener. That listener's callbacks change item status through updateStatus, which
 * writes the status onto the item, persists it through the IDownloadTaskAdapter and notifies every
 * registered KCDownloadListener. After a completion, a failed file check with no retries left, or
 * a pause that is not a wait, the listener calls startCurr, and currentTask is cleared so the next
 * startDownload can proceed. Save paths are remembered in AppPrefs under a key built from the
 * item's URL and the login uid. Subclasses supply startCurr, start, onDownloadCycleEnd and
 * onDownloadPaused.
 */
package com.galtabex.vip.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.common.constant.LevelConstants;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.IDownloadTaskAdapter;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.setting.model.StorageModel;
import com.galtabex.vip.setting.model.StorageUtils;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.RxUtils;
import com.galtabex.vip.util.UrlHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownloader<DItem extends DownloadItem> implements DownloadManager<DItem>, LevelConstants, AnalyticsEvents {

    protected static final String TAG = "Downloader";

    /**
     * Observers for progress, completion, errors and status changes. Some calls reach them from an
     * AsyncTask background thread, such as those made by the error callback.
     */
    public List<KCDownloadListener<DItem>> listeners = new ArrayList<>();

    protected IDownloadTaskAdapter<DItem> downloadManager;

    /**
     * The item whose library task is running. startDownload refuses any new item while this is
     * non-null, so the paths that end a task call resetCurrentTask to let the next one start.
     */
    protected DItem currentTask;

    /**
     * Counts re-downloads after a failed file check. shouldRetry allows three; a passed check,
     * startNextTask and startAll reset it to zero.
     */
    protected int retryCount;

    /**
     * A single listener shared by every task this downloader creates; each callback recovers its
     * item from the task's tag.
     */
    public FileDownloadListener taskListener;

    public BaseDownloader(IDownloadTaskAdapter<DItem> downloadManager) {
        // Stores the adapter and registers this downloader with it through onCreateDownloader
        // before the shared listener is built.
        attachAdapter(downloadManager);

        taskListener = new FileDownloadListener() {

            // Time of the last progress notification, used to throttle listener updates.
            public long lastNotifyTime;

            @Override
            public synchronized void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                DItem item = getItem(task);

                Logger2.logInfoWithTag("startDownload", "pending = " + item.getDownloadUrl());

                // Status 4 is written as soon as the library reports the task as pending.
                updateStatus(item, 4);

                Logger2.logInfoWithTag("pending----", "1item = " + item.hashCode() + " state = " + item.getDownloadStatus());
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                Logger2.logInfoWithTag(TAG, "progress : soFarBytes = " + soFarBytes + ", totalBytes = " + totalBytes);

                DItem item = getItem(task);
                Logger2.logInfoWithTag("progress----", "2item = " + item.hashCode() + " state = " + item.getDownloadStatus());
                // The item's downloaded size is updated on every callback, even when listeners are
                // not notified.
                item.setDownloadedSize((long) soFarBytes);

                long now = System.currentTimeMillis();
                // Listeners are told at most once per 200 ms. For callbacks at t, t+150 and t+260
                // ms, the first and third notify and the second is skipped.
                if (now - lastNotifyTime > 200) {
                    //update progress
                    lastNotifyTime = now;
                    for (KCDownloadListener<DItem> listener : listeners) {
                        // The percentage is computed in float and truncated: 512 of 2048 bytes
                        // gives 25. When totalBytes is zero, the division yields NaN or infinity,
                        // and the int cast turns that into 0 or Integer.MAX_VALUE.
                        listener.onProgress(item, (int) (soFarBytes / (float) totalBytes * 100));
                    }
                }
            }

            @Override
            public void blockComplete(BaseDownloadTask task) {

                Logger2.logInfoWithTag(TAG, "blockComplete");

                final DItem task1 = (DItem) task.getTag();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        Logger2.logInfoWithTag(TAG, "[DownloadService]-DownloadListener[" + listeners.size() + "blockComplete");

                        return null;
                    }
                }.execute();
            }

            @Override
            public void completed(BaseDownloadTask task) {

                Logger2.logInfoWithTag(TAG, "completed");

                DItem item = getItem(task);
                String path = getDownloadPath(item);

                Logger2.logInfoWithTag(TAG, "[DownloadService]-DownloadListener[" + listeners.size());

                // The transfer counts as finished only after the adapter's isFileComplete check on
                // the saved file passes.
                boolean fileComplete = BaseDownloader.this.downloadManager.isFileComplete(item, path);


                if (fileComplete) {

                    retryCount = 0;

                    onTaskComplete(item);

                } else {

                    // A file that fails the check is deleted before any retry, so the next attempt
                    // cannot reuse it.
                    FileUtil.deletePath(path);

                    // With retryCount starting at 0, failed checks one to three each trigger a
                    // re-download. The fourth failure in a row reports the error.
                    if(shouldRetry()) {
                        Logger2.logInfoWithTag(TAG, "retryCount = " + retryCount);
                        retryDownload(item);
                    } else {
                        // With no retries left, resetDownloadSize zeroes the size and writes
                        // status 5. An analytics event chosen by item type is then sent, listeners
                        // get onError, and startCurr moves the queue on.
                        resetDownloadSize(item);
                        String eventId = item instanceof IDownloadLesson ? "OfflineDownload_DownloadManagement_MD5Mismatching" : "DataDownload_DownloadManagement_Pause";
                        MobclickAgent.onEvent(KcApplication.instance.getAppContext(), eventId,
                                "MD5Mismatching");
                        notifyError(task, 5, new Throwable("文件校验错误"));

                        startCurr();
                    }
                }
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger2.logInfoWithTag("pause----", "paused");

                DItem item = getItem(task);
                boolean needWatting = item.needWatting();
                if (needWatting) {
                    // Status is rewritten only when it differs, which avoids a redundant persist
                    // and listener notification.
                    if(item.getDownloadStatus() != 3) {
                        updateStatus(item, 3);
                    }
                } else {
                    if (item.getDownloadStatus() != 2) {
                        updateStatus(item, 2);
                    }
                }
                Logger2.logInfoWithTag("waitting", "paused = " + item.getDownloadUrl() + " needWaitting = " + needWatting);
                // A waiting item does not advance the queue; only an ordinary pause lets startCurr
                // move on.
                if (needWatting == false) {
                    startCurr();
                }

                // currentTask is cleared only after startCurr returns, and startDownload refuses
                // any item while it is still set.
                resetCurrentTask();

            }

            @Override
            public void error(final BaseDownloadTask task, final Throwable e) {

                // The whole error path runs on an AsyncTask background thread, so the adapter and
                // listener calls below happen there.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        Logger2.logInfoWithTag(TAG, "error");

                        // If the adapter still allows the item, the failure is reported with
                        // status 5, the same as a failed file check. Otherwise the item goes to
                        // status 3.
                        if (BaseDownloader.this.downloadManager.canDownLoad(getItem(task))) {
                            notifyError(task, 5, new Throwable("文件校验错误"));
                        } else {
                            DItem item = getItem(task);
                            updateStatus(item, 3);
                            // In this branch currentTask is cleared only when no network is
                            // available; with a network it stays set.
                            if (!NetworkUtils.isNetworkAvailable(KcApplication.instance.getAppContext(), false)) {
                                resetCurrentTask();
                            }
                            Logger2.logInfoWithTag(TAG, " net error dItem = " + item);
                        }

                        // Runs after either branch, so the subclass sees the end of every failed
                        // attempt.
                        onDownloadCycleEnd();

                        return null;
                    }
                }.execute();

            }

            @Override
            public void warn(BaseDownloadTask task) {
                Logger2.logInfoWithTag(TAG, "[DownloadService]-DownloadListener[" + listeners.size() + "]->" + "warn");

            }
        };
    }

    private void retryDownload(DItem item) {
        retryCount++;

        // currentTask must be cleared first, because startDownload would otherwise refuse the very
        // item being retried.
        resetCurrentTask();
        startDownload(item);
    }

    private boolean shouldRetry() {
        return retryCount < 3;
    }

    /**
     * Joins with "/" without adding or dropping separators. A leading empty element, which split
     * leaves for an absolute path, restores the leading slash: {"", "a", "b"} becomes "/a/b".
     */
    @NonNull
    public static String joinPath(String[] paths) {
        StringBuilder joinedPaths = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            if (i != 0) {
                joinedPaths.append("/");
            }
            joinedPaths.append(path);
        }
        return joinedPaths.toString();
    }

    public boolean isDownloaded(DItem item) {
        // Checks only that a file exists at getDownloadPath, not that it is complete.
        return new File(getDownloadPath(item)).exists();
    }

    public int getDownloadId(DItem dItem) {

        // Returns -1 for null. Otherwise the library id is derived from both the converted URL and
        // the save path, so a changed path gives a different id.
        if (dItem == null) {
            return -1;
        }

        return FileDownloadUtils.generateId(UrlHelper
                .toDownloadUrl(dItem.getDownloadUrl()), getDownloadPath(dItem));
    }


    private void attachAdapter(IDownloadTaskAdapter<DItem> downloadManager) {
        this.downloadManager = downloadManager;
        downloadManager.onCreateDownloader(this);
    }

    @NonNull
    public String getDownloadPath(DItem item) {

        // A remembered path is preferred; without one, resolvePath picks a new path and stores it.
        String path = AppPrefs.getString(getPathKey(item));

        if (!TextUtils.isEmpty(path)) {
            // With status 1 and the stored file gone, the dot-prefixed name in the same folder is
            // returned instead: "/x/y/c.mp4" becomes "/x/y/.c.mp4".
            if (!FileUtil.pathExists(path) && item.getDownloadStatus() == 1) {
                String[] parts = path.split("/");
                parts[parts.length - 1] = "." + parts[parts.length - 1];
                path = joinPath(parts);
            }

            return path;
        } else {
            return resolvePath(item);
        }

    }

    public void resetPath(DItem item) {
        // An empty value makes the next getDownloadPath or resolvePath choose and store a fresh
        // location.
        AppPrefs.putString(getPathKey(item), "");
    }

    /**
     * Synchronized so the check and the assignment of currentTask happen together when several
     * threads call in.
     */
    private synchronized BaseDownloadTask startDownload(DItem dItem) {
        Logger2.logInfoWithTag("startDownload", "1dItem = " + dItem + " mCurrTask = " + currentTask);

        // If the adapter refuses the item and free external storage is below the item's size, the
        // item gets status 6 and the queue moves on. A refusal with enough space returns null and
        // changes nothing.
        if (!downloadManager.canDownLoad(dItem)) {
            if (StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) < dItem.getSize()) {
                updateStatus(dItem, 6);
                resetCurrentTask();
                startCurr();
                return null;
            }
        } else {
            // Only one task runs at a time; a second item is rejected while currentTask is set.
            if (currentTask != null) {
                return null;
            } else {
                currentTask = dItem;
            }
            Logger2.logInfoWithTag("startDownload", "2dItem = " + dItem + " mCurrTask = " + currentTask);
            Logger2.traceCallers("download----", 15);
            try {

                String downloadUrl = UrlHelper.toDownloadUrl(dItem.getDownloadUrl());
                // Unlike getDownloadPath, resolvePath can create and store a new path here.
                String savePath = resolvePath(dItem);

                // Re-download is not forced. The library's own three automatic retries are
                // separate from retryCount.
                BaseDownloadTask task = FileDownloader.getImpl()
                        .create(downloadUrl)
                        .setPath(savePath)
                        .setForceReDownload(false)
                        .setAutoRetryTimes(3)
                        .setListener(taskListener);

                // The tag is how every listener callback finds the item through getItem.
                task.setTag(dItem);
                task.start();
                return task;
            } catch (Exception e) {
                // On an exception no task starts and null is returned, while currentTask keeps the
                // item.
                Logger2.logWarningWithTag("duobeiyun", "download Exception: " + e.getMessage());
            }
        }

        return null;
    }

    public String resolvePath(DItem item) {

        // Reuses the stored path when its file exists; otherwise it stores a new path made of a
        // directory and the adapter's file name.
        String savePath = getSavePath(item);
        String path = AppPrefs.getString(getPathKey(item));
        Logger2.logInfoWithTag(TAG, "1 KEY = " + getPathKey(item) + " path = " + path);
        if (!TextUtils.isEmpty(path)) {
            Logger2.logInfoWithTag(TAG, " !new File(path).exists() = " + !new File(path).exists());
        }


        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            // Items with status 1 go under the internal storage directory and all others under the
            // external one; each value is the directory path with the file name appended.
            if (isInitialStatus(item)) {
                AppPrefs.putString(getPathKey(item), getInternalDirPath(item) + savePath);
            } else {
                AppPrefs.putString(getPathKey(item), getExternalDirPath(item) + savePath);
            }

            // Reads the value back from AppPrefs, so the returned path is exactly the one stored.
            path = AppPrefs.getString(getPathKey(item));

        }

        Logger2.logInfoWithTag(TAG, "2 KEY = " + getPathKey(item) + " path = " + path);

        return path;
    }

    private boolean isInitialStatus(DItem item) {
        return item.getDownloadStatus() == 1;
    }

    @NonNull
    private String getPathKey(DItem item) {
        // Keying by URL plus login uid keeps a separate path for each signed-in user of the same
        // URL.
        return item.getDownloadUrl() + AppSession.getLoginUid();
    }

    private String getInternalDirPath(DItem item) {
        String downloadDir = StorageModel.Provider.getInstance().getInternalDir().getPath() + getDownloadDir(item);
        // The directory is created before its path is handed back.
        FileUtil.createDirectory(downloadDir);
        return downloadDir;
    }

    public String getExternalDirPath(DItem item) {
        String downloadDir = StorageModel.Provider.getInstance().getExternalDir().getPath() + getDownloadDir(item);
        FileUtil.createDirectory(downloadDir);
        return downloadDir;
    }

    @NonNull
    public String getDownloadDir(DItem item) {
        // The folder depends only on the login uid: cacheSubPath, then the uid, then a download
        // folder.
        return AppConstants.cacheSubPath + AppSession.getLoginUid() + File.separator + "download" + File.separator;
    }

    private String getSavePath(DItem item) {

        Logger2.logInfoWithTag(TAG, "lesson = " + item);

        return downloadManager.getFileName(item);

    }

    public abstract void onDownloadCycleEnd();

    protected void startNextTask() {
        // Gives the adapter's current waiting task a fresh retry budget and passes it to
        // startDownload; nothing happens when there is none.
        retryCount = 0;

        DItem dbCurrTask = downloadManager.getCurrWaitingTask();
        if (dbCurrTask == null) {
            Logger2.logDebugWithTag(TAG, "[DownloadService]-doCurrTask return.");
            return;
        }
        Logger2.logInfoWithTag(TAG, "dbCurrTask = " + dbCurrTask + " task = " + dbCurrTask.getDownloadUrl());
        startDownload(dbCurrTask);
    }


    private void onTaskComplete(DItem item) {
        // currentTask is cleared before the adapter, the listeners and startCurr run, and the
        // downloaded size is set to the full size.
        resetCurrentTask();
        item.setDownloadedSize(item.getSize());
        updateStatus(item, 1);

        downloadManager.onComplete(item);
        for (KCDownloadListener<DItem> listener : listeners) {
            listener.onComplete(item);
        }

        startCurr();
        MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "OfflineDownload_LessonList_downloadLessonDone", "Success");
    }

    private void notifyError(BaseDownloadTask task, int errorType, Throwable t) {
        DItem item = getItem(task);

        Logger2.logInfoWithTag(TAG, "[DownloadService]-lessonTask-error " + item);

        // currentTask is cleared even when the task carries no item.
        resetCurrentTask();

        if (item == null) {
            return;
        }

        if (t != null)
            Logger2.logInfoWithTag(TAG, "[DownloadService]-error " + t.toString());
        else
            Logger2.logInfoWithTag(TAG, "DownloadService]-error null throwable");

        // Listeners receive onError before the error status is written.
        for (KCDownloadListener<DItem> listener : listeners) {
            listener.onError(item, t);
        }

        updateStatus(item, errorType);

        MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "OfflineDownload_LessonList_downloadLessonDone", "Error");
    }

    private DItem getItem(BaseDownloadTask task) {
        return (DItem) task.getTag();
    }

    protected boolean hasCurrentTask() {
        // hasCurrentTask asks about the adapter's waiting task, while hasNextTask asks about its
        // doing task.
        return downloadManager.getCurrWaitingTask() != null;
    }

    private boolean hasNextTask() {
        return downloadManager.getCurrDoingTask() != null;
    }

    @Override
    public void onUidChanged(final String uid) {
        // Listeners are told of the new uid from the onNext of an RxUtils subscription whose
        // default value is true, rather than directly in this call.
        RxUtils.subscribe(new RxUtils.EmptyRxCallback<Boolean>() {
            @Override
            public Boolean getDefault() {
                return true;
            }

            @Override
            public void onNext(Boolean s) {
                super.onNext(s);
                for (KCDownloadListener<DItem> listener : listeners) {
                    listener.onUidChanged(uid);
                }
            }
        });
    }

    @Override
    public void startAll() {
        Logger2.logInfoWithTag(TAG, "[DownloadService]-startAll uid: " + AppSession.getLoginUid());

        retryCount = 0;

        downloadManager.startAll();

        notifyAllStart();
    }

    @Override
    public void pauseAll() {

        Logger2.logInfoWithTag(TAG, "[DownloadService]-pauseAll uid: " + AppSession.getLoginUid());
        // The doing task gets status 2 before every library task is paused; updateStatus skips it
        // when there is none.
        updateStatus(downloadManager.getCurrDoingTask(), 2);
        FileDownloader.getImpl().pauseAll();

        downloadManager.onPauseAll();

        resetCurrentTask();

        // Listeners receive onAllStart here too, the same callback startAll sends.
        notifyAllStart();

    }

    private void notifyAllStart() {
        for (KCDownloadListener<DItem> listener : listeners) {
            listener.onAllStart();
        }
    }

    public void waitItem(DItem item) {
        updateStatus(item, 3);
    }

    public void pauseItem(DItem dItem) {
        Logger2.traceCallers(TAG, 10);

        int pausedDownloadId = getDownloadId(dItem);
        Logger2.logInfoWithTag("pause----", "[DownloadService-DownloadBinder]-paused pausedDownloadId = " + pausedDownloadId + " url = " + dItem.getDownloadUrl());
        // A running task is paused through the library, so its status changes later in the paused
        // callback. A task that is not running gets status 2 at once. onDownloadPaused is called
        // in both cases.
        if (isDownloading(dItem)) {
            Logger2.logInfoWithTag("pause----", "isDownloading");
            FileDownloader.getImpl().pause(pausedDownloadId);
        } else {
            updateStatus(dItem, 2);
        }

        onDownloadPaused(dItem);
    }

    private void resetDownloadSize(DItem item) {

        // Pauses the library task, zeroes the downloaded size and writes status 5. Listeners then
        // get a second onItemChanged on top of the one from updateStatus.
        int downloadId = getDownloadId(item);
        FileDownloader.getImpl().pause(downloadId);
        item.setDownloadedSize(0L);
        updateStatus(item, 5);

        notifyItemChanged(item);
    }

    public void resetCurrentTask() {
        Logger2.logInfoWithTag("startDownload", "resetCurrTask");
        Logger2.traceCallers("startDownload", 10);
        // Only clears the field; no library task is touched.
        currentTask = null;
    }

    /**
     * 在一个引用的使用数据库进行刷新
     */
    public void updateStatus(DItem dItem, int status) {

        // Null items are ignored, which lets callers pass the adapter's doing task without
        // checking it.
        if (dItem != null) {
            Logger2.logInfoWithTag("refresh---", "task = " + dItem.getDownloadUrl() + " state = " + status);

            if (status == 3) {
                Logger2.traceCallers("startDownload", 15);
            }
            // The status is set in memory first, then persisted through the adapter, and only then
            // sent to listeners.
            dItem.setDownloadStatus(status);

            downloadManager.updateDItemStatus(dItem, status);

            notifyItemChanged(dItem);
        }

    }

    private void notifyItemChanged(DItem dItem) {
        for (KCDownloadListener listener : listeners) {
            listener.onItemChanged(dItem);
        }
    }

    @Override
    public boolean hasDownloadingTask() {
        boolean hasCurr = downloadManager.getCurrDoingTask() != null;
        Logger2.logInfoWithTag("hasCurr", "hasCurr = " + hasCurr);
        if (hasCurr) {
            Logger2.logInfoWithTag("hasCurr", "isDownloading = " + isDownloading(downloadManager.getCurrDoingTask()));
        }

        // True only when the adapter has a doing task and the library reports it as in progress.
        return hasCurr && isDownloading(downloadManager.getCurrDoingTask());
    }

    protected boolean isDownloading(DItem dItem) {
        if (dItem != null) {

            // resolvePath may store a new path for the item as a side effect of this status query.
            return FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(getDownloadId(dItem), resolvePath(dItem)));
        }

        return false;
    }

    @Override
    public void waitCurrentTask() {
        Logger2.logInfoWithTag(TAG, "waitCurr");

        // If there is a doing task, waitTask pauses it and status 3 is written at once.
        // currentTask is cleared either way.
        if (hasNextTask()) {
            DItem nextTask = downloadManager.getCurrDoingTask();
            waitTask(nextTask);
            updateStatus(nextTask, 3);
        }

        resetCurrentTask();
    }

    private void waitTask(DItem dbNextTask) {
        // Only a running item gets the waiting tag; pauseItem follows in both cases.
        if (isDownloading(dbNextTask)) {
            Logger2.traceCallers("waitTask", 20);
            dbNextTask.setWattingTag();
        }

        pauseItem(dbNextTask);
    }


    @Override
    public void addDownloadListener(KCDownloadListener<DItem> listener) {
        // Null listeners are ignored. The list does not check for duplicates, so the same listener
        // can be added twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeDownloadListener(KCDownloadListener<DItem> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public abstract void onDownloadPaused(DItem dItem);

}
