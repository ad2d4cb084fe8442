/*
 * Declares the operations a download queue offers over items of any type. It also holds two lazily
 * created shared queues: one for lesson items, built with the adapter from
 * LessonTaskAdapterFactory.create, and one for material items, built with a
 * MaterialDownloadTaskAdapter. Callers reach both queues only through the holders' getInstance
 * methods.
 */
package com.galtabex.vip.download;

import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.DownloadPathBuilder;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.download.LessonTaskAdapterFactory;
import com.galtabex.vip.material.MaterialDownloadTaskAdapter;
import com.galtabex.vip.material.MaterialDownloader;
import com.galtabex.vip.material.model.bean.IDownloadMaterial;

public interface DownloadManager<DItem> {

    String resolvePath(DItem item);

    void addDownloadListener(KCDownloadListener<DItem> listener);

    void updateStatus(DItem item, int status);

    void onUidChanged(String uid);

    void removeDownloadListener(KCDownloadListener<DItem> listener);

    void resetPath(DItem item);

    String getDownloadPath(DItem item);

    void startAll();

    int getDownloadId(DItem item);

    void pauseAll();

    boolean isDownloaded(DItem item);

    String getExternalDirPath(DItem item);

    boolean hasDownloadingTask();

    void waitCurrentTask();

    void pauseItem(DItem item);

    void waitItem(DItem item);

    void startCurr();

    void start();

    class LessonDownloadHolder {
        private static DownloadPathBuilder<IDownloadLesson> instance;

        public static DownloadManager<IDownloadLesson> getInstance() {
            // Created on first use without any locking.
            if (instance == null) {
                instance = new DownloadPathBuilder<>(LessonTaskAdapterFactory.create());
            }
            return instance;
        }
    }

    class MaterialDownloadHolder {
        private static MaterialDownloader<IDownloadMaterial> instance;

        public static DownloadManager<IDownloadMaterial> getInstance() {
            // Checks again inside a lock on DownloadManager.class before creating the instance, so
            // threads racing on first use wait for each other.
            if (instance == null) {
                synchronized (DownloadManager.class) {
                    if (instance == null) {
                        instance = new MaterialDownloader<>(new MaterialDownloadTaskAdapter());
                    }
                }
            }
            return instance;
        }
    }
}
