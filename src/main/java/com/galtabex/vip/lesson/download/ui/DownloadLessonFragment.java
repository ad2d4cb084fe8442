/*
 * Fragment for completed downloads. It supplies a DownloadPresenter, opens DownloadManagerActivity
 * from its complete action, and reports each lesson count to an optional listener. When the count
 * reaches zero, it asks the presenter to sync and asks the hosting MainActivity to update its
 * download manager entry.
 */
package com.galtabex.vip.lesson.download.ui;

import android.content.Intent;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.ResultCodes;
import com.galtabex.vip.common.ui.AbsDownloadCompleteFragment;
import com.galtabex.vip.download.ui.OnDownloadCountChangeListener;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.lesson.download.presenter.DownloadPresenter;

/**
 * 下载完成Fragment
 */
public class DownloadLessonFragment extends AbsDownloadCompleteFragment implements ResultCodes, DownloadCourseView {

    private OnDownloadCountChangeListener countListener;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public DownloadPresenter newPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    protected CompleteActionHandler createCompleteAction() {
        return new CompleteActionHandler() {
            @Override
            public void handle() {
                ((DownloadPresenter) getPresenter()).syncDownloads();

                // The sync is requested before the manager screen opens.
                startActivity(new Intent(getActivity(), DownloadManagerActivity.class));

                onEvent("OfflineTab_EnterDownloadManagePage");
            }
        };
    }

    public void setCountListener(OnDownloadCountChangeListener l) {
        // The listener is optional; setLessonCount skips it while it is null.
        countListener = l;
    }

    @Override
    public void setLessonCount(int count) {
        super.setLessonCount(count);
        if (countListener != null) {
            countListener.onDownloadCountChange(count);
        }

        // A zero count casts the host activity to MainActivity, so this fragment must be hosted
        // there.
        if (count == 0) {
            ((DownloadPresenter) getPresenter()).syncDownloads();
            ((MainActivity) getActivity()).updateDownloadManageVisibility();
        }
    }

    @Override
    protected Integer[] getEmptyMessageArgs() {
        return new Integer[]{R.drawable.library_img_empty, R.string.frag_download_course_empty_message_up, R.string.frag_download_course_empty_message_down};
    }

    @Override
    protected String getEmptyText(int count) {
        // The count is placed inside the message; for example, 2 gives 有2个课程正在下载.
        return "有" + count + "个课程正在下载";
    }

    @Override
    public String getDownloadKey() {
        return "OfflineDownload_CourseList";
    }
}
