/*
 * Callbacks the lesson presenter uses to report a successful delete, reveal content, set the
 * header title and show lesson dialogs.
 */
package com.galtabex.vip.lesson.download.ui;

import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.presenter.DownloadLessonPresenter;

public interface DownloadLessonView extends PageView<DownloadLessonPresenter> {
    void onDeleteSuccess();

    void showContent();

    void showDownloadedDialog(LessonDb lesson);

    void showNetDisabledDialog(LessonDb lesson);

    void setHeaderTitle(String title); //设置头部
}
