/*
 * Drives the screen listing one downloaded course's lessons. The course comes lazily from the
 * launching intent; loadLessons fills the adapter with a DownloadHeader row followed by the
 * course's lessons, and delete and completion events edit that list in place. A click on a
 * disabled lesson first shows a notice once per user and lesson. After that, a download and
 * network check runs before the lesson is turned into a Lesson and handed to the offline player.
 * The controller listener is added in onStart and removed in onDestroy.
 */
package com.galtabex.vip.lesson.download.presenter;

import com.galtabex.common.device.AppSession;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.common.constant.LevelConstants;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.download.adapter.DownloadedLessonAdapter;
import com.galtabex.vip.lesson.download.model.DownloadHeader;
import com.galtabex.vip.lesson.download.model.DownloadLessonSource;
import com.galtabex.vip.lesson.download.model.DownloadedLessonModel;
import com.galtabex.vip.lesson.download.ui.DownloadLessonView;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.PlayLauncher;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程列表P层
 */
public class DownloadLessonPresenter extends BaseActivityPresenter implements LevelConstants {

    private static final String TAG = "b";
    /**
     * Cached course, filled on the first getCourse call; onLessonCompleted compares completed
     * lessons against it.
     */
    private CourseDb course;

    /**
     * Only completion events matter on this screen; the other callbacks are left empty.
     */
    private KCDownloadListener<DownloadItem> downloadListener = new KCDownloadListener<DownloadItem>() {
        @Override
        public void onAllStart() {

        }

        @Override
        public void onItemChanged(DownloadItem lesson) {

        }

        @Override
        public void onProgress(DownloadItem lesson, int progress) {

        }

        @Override
        public void onError(DownloadItem lesson, Throwable t) {

        }

        @Override
        public void onComplete(DownloadItem lesson) {
            if (lesson instanceof IDownloadLesson) {
                onLessonCompleted((IDownloadLesson) lesson);
            }
        }

        @Override
        public void onUidChanged(String reason) {

        }
    };
    private DownloadedLessonAdapter downloadAdapter = new DownloadedLessonAdapter(this, new DownloadedLessonAdapter.DownloadedLessonListener() {
        @Override
        public void onLessonSelected(LessonDb downloadedLesson) {
            if (downloadedLesson == null) {
                return;
            }

            // Preference key scoped to the logged-in user and the lesson, e.g. user 42 and lesson
            // 7 give lesson_notify_click_42_7.
            String wouldClickLesson = String.format("lesson_notify_click_%s_%s", AppSession.getLoginUid(), downloadedLesson.getLessonId());

            // A disabled lesson shows the dialog only on the first click for this key; the flag is
            // stored before the dialog opens, so later clicks go straight to onLessonClick. A null
            // disabled value counts as not disabled.
            if (downloadedLesson.getDisabled() != null && downloadedLesson.getDisabled()
                    && !AppPrefs.getBoolean(wouldClickLesson)) {
                AppPrefs.putBoolean(wouldClickLesson, true);
                ((DownloadLessonView) getView()).showDownloadedDialog(downloadedLesson);
                return;
            }

            onLessonClick(downloadedLesson);
        }
    });

    @Override
    public com.jaldavio.supermvp.model.IModel createModel() {
        return createDownloadModel();
    }

    public DownloadLessonPresenter(DownloadLessonView c) {
        super(c);
    }

    private void onLessonCompleted(IDownloadLesson lesson) {
        // Logged before the active check, so completions are recorded even after the screen is
        // gone.
        Logger2.logInfoWithTag(TAG, "completed [lessonId: " + lesson.getLessonId() + "]");
        if (!isActive()) {
            return;
        }
        // Only lessons of the course on screen are inserted; completions for other courses are
        // dropped.
        if (lesson != null && course.getCourseId().equals(lesson.getCourseId())) {
            getAdapter().insertLesson((LessonDb) lesson);
        }
    }


    /**
     * 对下载课程列表的点击事件
     * 1. 跳转到课程回放
     * 2. 改课程已学习状态
     */
    public void onLessonClick(LessonDb lesson) {
        trackEvent("OfflineTab_OfflineCoursePage_EnterOfflinePlayPage");
        // 如果课程已下载， 则播放
        if (DownloadManager.LessonDownloadHolder.getInstance().isDownloaded(lesson)) {
            // 状态正常 可以播放
            if (NetworkUtils.isNetworkAvailable(KcApplication.instance, false)) {
                // Playback also requires the network check to pass; otherwise the view's
                // no-network dialog receives the lesson.
                playLesson(lesson);
            } else {
                ((DownloadLessonView) getView()).showNetDisabledDialog(lesson);
            }

        } else {
            // 状态异常, 不能播放
            ToastUtil.showTextToast(KcApplication.instance.getAppContext(), "下载的课程已损坏，请删除后重新下载");
        }


    }

    public void playLesson(LessonDb lesson) {
        // Copies the stored lesson fields into a Lesson for the player; the lesson id becomes a
        // string and the shared flag maps true to 1 and false to 0.
        Lesson lessonModel = new Lesson();
        lessonModel.setClassId(lesson.getClassId());
        lessonModel.setLessonId(String.valueOf(lesson.getLessonId()));
        lessonModel.setCourseId(lesson.getCourseId());
        lessonModel.setTitle(lesson.getTitle());
        lessonModel.setLessonUrl(lesson.getLessonUrl());
        lessonModel.setDownloadStatus(lesson.getDownloadStatus());
        lessonModel.setLiveType(lesson.getLiveType());
        lessonModel.setNeedShowShareButton(lesson.getShared() ? 1 : 0);
        lessonModel.setCourseTitle(lesson.getCourseTitle());
        PlayLauncher.playOfflineLesson(this, lessonModel);
        // Marked learned only after the launch call, and the adapter row is refreshed so the list
        // reflects the change.
        lesson.setLearned("1"); // 修改已学习标记
        getAdapter().updateLesson(lesson);
    }

    @Override
    public void onStart() {
        trackEvent("OfflineDownload_LessonList_Pv");
        // Reloads on every onStart call, then registers the listener that onDestroy removes.
        loadLessons();
        LessonDownloadController.getInstance().addDownloadListener(downloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销监听
        LessonDownloadController.getInstance().removeDownloadListener(downloadListener);
    }


    /**
     * The course id is turned into a string by concatenating it with an empty string. On success
     * the adapter is cleared and refilled with one header row at index 0 followed by the lessons,
     * so right after loading its data size is the lesson count plus one; deleteLessons relies on
     * this. On error the activity finishes.
     */
    public void loadLessons() {
        ((DownloadLessonSource) getModel()).loadCourseLessons(getCourse().getCourseId() + "", new SuperRetrofit.ResultCallback<List<LessonDb>>() {
            @Override
            public void onSuccess(List<LessonDb> list) {
                if (!isActive()) {
                    return;
                }
                getAdapter().getData().clear();
                long date = getCourse().getExpirationDate();
                List data = new ArrayList();
                DownloadHeader header = new DownloadHeader();
                header.expirationDate = date;
                header.title = getCourse().getTitle();
                data.add(header);
                getAdapter().addData(data);

                // Each lesson gets the course title as both its course title and course name;
                // playLesson later passes the title on to the player.
                for (LessonDb lesson : list) {
                    lesson.setCourseTitle(getCourseTitle());
                    lesson.setCourseName(getCourseTitle());
                }

                getAdapter().addData(list);
                ((DownloadLessonView) getView()).showContent();
            }

            @Override
            public void onError(int i, String message) {
                if (!isActive()) {
                    return;
                }
                getActivity().finish();
            }
        });
    }


    public DownloadedLessonAdapter getAdapter() {
        return downloadAdapter;
    }

    public void setEditMode(boolean mode) {
        getAdapter().setEditMode(mode);
    }

    /**
     * Returns at once if inactive. On success, edit mode is turned off and each given lesson is
     * removed before the loading dialog closes; on error only an analytics event is sent.
     */
    public void deleteLessons(final List lessons) {
        if (!isActive()) {
            return;
        }
        trackEvent("OfflineTab_OfflineCoursePage_ClickDeleteButton");
        ((DownloadLessonSource) getModel()).deleteLessons(lessons, new SuperRetrofit.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!isActive()) {
                    return;
                }
                getAdapter().setEditMode(false);
                for (Object l : lessons) {
                    getAdapter().removeLesson((LessonDb) l);
                }

                ((DownloadLessonView) getView()).dismissLoadingDialog();
                // A size of 1 or less means only the header row remains, so no lessons are left
                // and the activity closes. Posting with zero delay defers finish until after this
                // callback, so onDeleteSuccess still runs first.
                if (getAdapter().getData().size() <= 1) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    }, 0);
                }
                ((DownloadLessonView) getView()).onDeleteSuccess();
            }

            @Override
            public void onError(int i, String message) {
                trackEvent("OfflineDownload_EditLessonList_deleteDownloadLessons", "Error");
            }
        });

    }

    public CourseDb getCourse() {
        if (course == null) {
            // The extra key is the CourseDb simple class name; the result is cached, so the intent
            // is read only until a course is found.
            course = (CourseDb) getIntent().getSerializableExtra(CourseDb.class.getSimpleName());
        }

        // Without a course the activity is finished and null is returned, so callers that
        // dereference the result need a course in the intent.
        if (getActivity() == null || course == null) {
            getActivity().finish();
            return null;
        }

        return course;
    }

    private String getCourseTitle() {
        return getCourse() != null ? getCourse().getTitle() : "";
    }


    public DownloadLessonSource createDownloadModel() {
        // createModel delegates here, so the casts of getModel to DownloadLessonSource depend on
        // this returning a DownloadedLessonModel.
        return new DownloadedLessonModel(this);
    }

}
