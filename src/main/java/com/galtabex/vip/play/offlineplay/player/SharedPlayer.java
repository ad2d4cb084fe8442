/*
 * Lazily created process-wide BasePlayer for older platforms, which resolves each lesson's file
 * through the download manager's lesson path. getInstance builds it once under a class lock.
 * destroyInstance clears the reference, so the next getInstance call creates a new player.
 */
package com.galtabex.vip.play.offlineplay.player;

import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.media.player.core.base.BasePlayer;

/**
 * desc: 基于API 17 以下
 */
public class SharedPlayer extends BasePlayer {

    private static SharedPlayer instance;

    @Override
    protected String getFilePath(DownloadItem key) {
        // The base player's key is cast to IDownloadLesson, so only lesson items can be resolved
        // here.
        return resolveLessonPath((IDownloadLesson) key);
    }

    private SharedPlayer() {
    }

    protected String resolveLessonPath(IDownloadLesson lesson) {
        return DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson);
    }

    @Override
    public void destroyInstance() {
        instance = null;
    }

    public static BasePlayer getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing callers from each building one.
        if (instance == null) {
            synchronized (SharedPlayer.class) {
                if (instance == null) {
                    instance = new SharedPlayer();
                }
            }
        }
        return instance;
    }
}
