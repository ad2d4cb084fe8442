/*
 * Presenter for the list of fully downloaded courses. It loads CourseDb rows through a
 * DownloadCourseInfo model, fills a DownloadCourseAdapter, and refreshes a header with the course
 * count, lesson count and storage use. A listener registered on the shared lesson download manager
 * updates the course count on the main looper when an item changes, and reloads the list when a
 * download completes. Clicking a course opens DownloadLessonActivity with the course in a Bundle.
 * Disabled and expired courses each get a reusable confirmation dialog whose confirm deletes the
 * course through the model, shows a toast and reloads; onDestroy dismisses either dialog if it is
 * showing.
 */
package com.galtabex.vip.lesson.download.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.jaldavio.supermvp.model.IModel;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ActionCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.presenter.AbsDownloadCompletePresenter;
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.download.model.DownloadCourseInfo;
import com.galtabex.vip.lesson.download.model.DownloadModel;
import com.galtabex.vip.lesson.download.ui.DownloadCourseAdapter;
import com.galtabex.vip.lesson.download.ui.DownloadCourseView;
import com.galtabex.vip.lesson.download.ui.DownloadLessonActivity;
import com.galtabex.vip.setting.model.StorageModel2;
import com.galtabex.vip.setting.model.bean.StorageLocation;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.ToastUtil;

import java.util.List;

public class DownloadPresenter extends AbsDownloadCompletePresenter {


    private static final String TAG = "DownloadPresenter";

    /**
     * to record the count of the download lessons
     */
    private int lessonCount = 0;


    /**
     * Created on first need and then reused; each show replaces its click listener, so confirm
     * acts on the course passed in last.
     */
    private CommonConfirmTipDialog disabledDialog;
    private CommonConfirmTipDialog expiredDialog;

    public DownloadPresenter(DownloadCourseView view) {
        super(view);
    }

    /**
     * 获取数据加载类
     */
    @Override
    public IModel createModel() {
        // Delegates to newModel so that overriding that one method swaps the model; every cast to
        // DownloadCourseInfo below assumes the model is one.
        return newModel();
    }

    @Override
    protected DownloadManager<? extends DownloadItem> createManager() {
        // Uses the single shared lesson download manager instance rather than creating one per
        // presenter.
        return DownloadManager.LessonDownloadHolder.getInstance();
    }

    /**
     * Bound to the main looper, so posted runnables touch the view on the UI thread whichever
     * thread the download listener calls from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected KCDownloadListener<DownloadItem> createListener() {
        return new KCDownloadListener<DownloadItem>() {
            @Override
            public void onItemChanged(DownloadItem item) {
                // The attach check runs inside the runnable when it executes, so a view detached
                // between post and run is skipped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewAttached()) {
                            ((DownloadCourseView) getView()).setCourseCount(getState());
                        }
                    }
                });
            }


            @Override
            public void onUidChanged(String msg) {

            }

            @Override
            public void onError(DownloadItem item, Throwable throwable) {

            }

            @Override
            public void onComplete(DownloadItem item) {
                // A finished download changes both the course list and the header, so the whole
                // list is reloaded.
                loadCourses();
            }

            @Override
            public void onProgress(DownloadItem item, int progress) {

            }

            @Override
            public void onAllStart() {

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so they are not left on screen after the presenter
        // is destroyed.
        if (disabledDialog != null && disabledDialog.isShowing()) {
            disabledDialog.dismiss();
        }
        if (expiredDialog != null && expiredDialog.isShowing()) {
            expiredDialog.dismiss();
        }
    }

    /**
     * 加载课程的数据
     */
    @Override
    public void loadCourses() {
        ((DownloadCourseInfo) getModel()).loadCourses(new SuperRetrofit.ResultCallback<List<CourseDb>>() {

            @Override
            public void onSuccess(List<CourseDb> courseDbs) {
                // Results that arrive after the view has detached are dropped.
                if (isViewAttached()) {
                    // Header counts and storage figures are refreshed on every successful load,
                    // even when the list comes back empty.
                    updateHeader();
                    ((DownloadCourseView) getView()).hideLoading();
                    // A null list is treated the same as an empty one.
                    if (courseDbs == null || courseDbs.size() == 0) {
                        ((DownloadCourseView) getView()).showEmptyView();
                    } else {
                        getAdapter().setData(courseDbs);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 获取顶部状态值
     */
    @Override
    public int getState() {
        return ((DownloadCourseInfo) getModel()).getState();
    }

    @Override
    public int getLessonCount() {
        // Read fresh from the model on every call and cached in lessonCount.
        lessonCount = ((DownloadCourseInfo) getModel()).getCount();
        return lessonCount;
    }


    @Override
    public void updateHeader() {
        if (isViewAttached()) {
            ((DownloadCourseView) getView()).setCourseCount(getState());
            ((DownloadCourseView) getView()).setLessonCount(getLessonCount());

            ((DownloadCourseView) getView()).setProgress(((DownloadCourseInfo) getModel()).getCourseId());
            StorageLocation location = StorageModel2.getInstance().getCurrentLocation();
            long surplus = location.getFreeBrain();
            long total = location.getTotalBrain();
            // Used space is total minus free. For example, total 64 GB and free 16 GB give 48 GB
            // used. The 1.0 factor makes the division floating point: 48/64*100 = 75, whereas long
            // division would truncate 48/64 to 0. This percentage replaces the value set by the
            // previous setProgress call.
            long used = total - surplus;

            ((DownloadCourseView) getView()).setProgress((int) (used * 1.0 / total * 100));

            ((DownloadCourseView) getView()).showMessage(getContext().getString(R.string.frag_download_course_label, FileUtil.formatSize(used), FileUtil.formatSizeWithUnit(true, false, surplus)));
        }
    }

    /**
     * 创建适配器
     * 获取的是已经下载完成的课程
     */
    @Override
    public DataBindingRecyclerAdapter createAdapter() {
        // The adapter renders CourseDb rows and flags the expired ones.
        return new DownloadCourseAdapter(getContext());
    }

    @Override
    public void onItemClick(final Object item) {

        final CourseDb course = (CourseDb) item;

        // A cast of null does not throw in Java, so this check can follow the cast.
        if (item == null) {
            return;
        }

        Bundle bundle = new Bundle();

        // The course is stored under its class's simple name, so the receiving side must read it
        // with the same key.
        bundle.putSerializable(CourseDb.class.getSimpleName(), course);    //课程

        ActivityNavigator.startActivity(getContext(), DownloadLessonActivity.class, bundle);


        //统计代码
        trackEvent("OfflineTab_EnterOfflineCoursePage");
    }

    /**
     * 处理课程不可以的情况
     *
     * @param course 课程数据
     * @return 是否被处理
     */
    private boolean handleDisabledCourse(final CourseDb course) {
        // getDisabled can return null, and null counts as not disabled.
        if (course.getDisabled() != null && course.getDisabled()) {

            if (disabledDialog == null) {
                disabledDialog = new CommonConfirmTipDialog(getContext());
            }

            // The dialog is shown before its title, buttons and listener are set, so the same
            // instance is reconfigured on every call.
            disabledDialog.show();
            disabledDialog.setTitle(R.string.view_download_lesson_downloaded_disabled_tip);
            disabledDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_no);
            disabledDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_yes);
            disabledDialog.setClickListener(new CommonConfirmTipDialog.OnDialogClickListener() {
                @Override
                public void confirmClick() {
                    trackEvent("OfflineDownload_CourseList_deleteReturndCourse", "Yes");
                    // deleteCourse also logs the expired-course Yes event, so confirming here
                    // records both events.
                    deleteCourse(course);
                }

                @Override
                public void cancleClick() {
                    trackEvent("OfflineDownload_CourseList_deleteReturndCourse", "No");
                }
            });

            // True tells the caller that the dialog has taken over the click.
            return true;
        }

        return false;
    }

    /**
     * 处理课程过期的情况
     *
     * @param course 课程数据
     * @return 是否被处理
     */
    private boolean handleExpiredCourse(final CourseDb course) {
        long expireTime = course.getExpirationDate(); //结束时间
        long now = System.currentTimeMillis(); //当前时间
        // The current time is never taken as earlier than AppPrefs.getStime(). With a device clock
        // at 900, a stored value of 1200 and an expiry of 1000, now becomes 1200 and the course
        // counts as expired.
        now = now < AppPrefs.getStime() ? AppPrefs.getStime() : now;
        // An expiration date of zero or less means the course never expires.
        if (expireTime > 0 && now > expireTime) {

            if (expiredDialog == null) {
                expiredDialog = new CommonConfirmTipDialog(getContext());
            }

            expiredDialog.show();
            expiredDialog.setTitle(R.string.view_download_lesson_dialog_title);
            expiredDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_yes);
            expiredDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_no);
            expiredDialog.setClickListener(new CommonConfirmTipDialog.OnDialogClickListener() {
                @Override
                public void confirmClick() {
                    // No Yes event is logged here because deleteCourse logs it.
                    deleteCourse(course);
                }

                @Override
                public void cancleClick() {
                    trackEvent("OfflineDownload_CourseList_deleteExpiredCourse", "No");
                }
            });

            trackEvent("OfflineDownload_CourseList_clickExpiredCourse");
            return true;
        }

        return false;
    }

    private void deleteCourse(CourseDb course) {

        // The loading dialog stays up until the model reports completion or an error.
        ProgressDialogHelper.showLoadingWithResId(getContext(), R.string.view_download_lesson_delete_download);

        // Only the course id is handed to the model's openLesson call, together with the callback
        // below.
        String courseId = course.getCourseId();

        ((DownloadCourseInfo) getModel()).openLesson(courseId, new ActionCallback() {
            @Override
            public void onComplete() {
                // On success, dismissing the dialog, toasting and reloading are posted through
                // getHandler; the error path dismisses and toasts directly inside the callback.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogHelper.dismissLoading();

                        ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_success_golden, R.string.view_download_lesson_delete_message_succeed);

                        Logger2.logInfoWithTag(TAG, "DeleteExpiredLessonRunnable" + Thread.currentThread().getName());
                        loadCourses();
                    }
                });
            }

            @Override
            public void onError(String s) {
                ProgressDialogHelper.dismissLoading();
                ToastUtil.showTextToast(KcApplication.instance.getAppContext(), s);
            }
        });

        // This Yes event is logged as soon as deletion is requested, before the model answers, for
        // disabled and expired courses alike.
        trackEvent("OfflineDownload_CourseList_deleteExpiredCourse", "Yes");

    }

    /**
     * Delegates to the model's showLoading. The fragment calls it from its complete action and
     * again when the lesson count drops to zero.
     */
    public void syncDownloads() {
        ((DownloadCourseInfo) getModel()).showLoading();
    }

    public boolean hasDownloadingTasks() {
        // Reports the model's isEditing value.
        return ((DownloadCourseInfo) getModel()).isEditing();
    }

    public DownloadCourseInfo newModel() {
        // The model receives this presenter when it is constructed.
        return new DownloadModel(this);
    }
}
