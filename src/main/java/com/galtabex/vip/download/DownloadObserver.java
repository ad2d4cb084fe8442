/*
 * Lists the lesson download actions a controller offers: loading the latest lesson, putting it in
 * the wait state, pausing, and starting.
 */
package com.galtabex.vip.download;

import com.galtabex.vip.lesson.db.IDownloadLesson;

public interface DownloadObserver<DItem> {

    void loadLessonDetail();

    void waitLesson(IDownloadLesson dItem);

    void startAll();

    void pauseLesson(IDownloadLesson dItem);

    void pauseAll();

}
