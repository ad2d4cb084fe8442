package com.galtabex.vip.lesson.download.ui;

import com.galtabex.vip.common.presenter.AbsDownloadCompletePresenter;
import com.galtabex.vip.common.ui.FragmentPageView;

/**
 * 课程下载页面接口
 */

public interface DownloadCourseView<P extends AbsDownloadCompletePresenter> extends FragmentPageView<P> {
    /**
     * 修改下载中课程数量显示
     *
     * @param courseCount 课程数量
     */
    void setCourseCount(int courseCount);

    /**
     * 修改课节数
     *
     * @param lessonCount 课节数量
     */
    void setLessonCount(int lessonCount);

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    void showMessage(String msg);

    /**
     * 显示进度
     *
     * @param progress 进度
     */
    void setProgress(int progress);

    /**
     * Switches from the loading page to the list content.
     */
    void showContent();

    void hideLoading();

    /**
     * Shown when the loaded course list is null or empty.
     */
    void showEmptyView();
}
