/*
 * Declares the today-lesson model queries the main screen needs: a server check for a lesson
 * today, a once-a-day notice flag and a download-queue flag.
 */
package com.galtabex.vip.home.lesson;

import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;

/**
 * 当日课程
 */
public interface TodayLessonModel extends ApiModel {
    void addListener(SuperRetrofit.ResultCallback<Boolean> callback);

    boolean shouldShowNotification();

    void markNotificationShown();

    boolean hasDownloadQueue();

}
