/*
 * Supplies download-page figures and actions from local sources. These are lesson counts from
 * LessonModel, total and free external-storage space from StorageUtils, and a boolean preference
 * keyed by the logged-in user. It also loads the downloaded courses on an AsyncTask. The getters
 * query their sources on every call and keep no state.
 */
package com.galtabex.vip.lesson.download.model;

import android.os.AsyncTask;
import android.os.Environment;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.common.ActionCallback;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.lessondetail.model.CourseModelImpl;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.setting.model.StorageUtils;
import com.galtabex.vip.util.AppPrefs;

import java.util.List;

public class DownloadModel extends BaseNetworkModel implements DownloadCourseInfo {


    private static final String TAG = "DownloadModel";

    public DownloadModel(MessageView networkClient) {
        super(networkClient);
    }


    @Override
    public int getCount() {
        return LessonModel.LessonModelProvider.getInstance().countAll();
    }

    @Override
    public Integer getCourseId() {
        // Gives the percentage of external storage in use, truncated. For example, total 64000 and
        // free 16000 gives (48000 * 1.0 / 64000) * 100 = 75. The 1.0 forces floating-point
        // division, which would otherwise truncate to 0.
        return (int) ((getClassId() - getUpdateTime()) * 1.0 / getClassId() * 100);
    }

    @Override
    public Long getClassId() {
        return StorageUtils.getTotalSize(Environment.getExternalStorageDirectory().getAbsolutePath());

    }

    @Override
    public Long getExpirationDate() {
        // Used bytes equal total minus free. Both values are read again on each call.
        return getClassId() - getUpdateTime();
    }

    @Override
    public Long getUpdateTime() {
        return StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public void openLesson(String courseId, ActionCallback callback) {

        // Loads the lessons of this user and course and passes them to updateLessons. Success
        // calls onComplete and an exception calls onError. An empty list calls neither.
        List<LessonDb> lessonDbs = LessonModel.LessonModelProvider.getInstance().listByUserAndCourse(AppSession.getLoginUid(), courseId + "");
        if (lessonDbs.size() > 0) {
            try {
                LessonModel.LessonModelProvider.getInstance().updateLessons(lessonDbs);
                callback.onComplete();

            }catch (Exception e){
                callback.onError("删除失败");
            }

        }
    }


    @Override
    public boolean isEditing() {
        // The key includes the login uid, so each user has a separate flag, defaulting to false;
        // showLoading writes false to the same key.
        return AppPrefs.getDebugBoolean(String.format("my_lesson_cache_download_queue_%s", AppSession.getLoginUid()), false);
    }

    @Override
    public void showLoading() {
        AppPrefs.putDebugBoolean(String.format("my_lesson_cache_download_queue_%s", AppSession.getLoginUid()), false);
    }


    @Override
    public int getState() {
        return LessonModel.LessonModelProvider.getInstance().getDownloadingCount();
    }

    @Override
    public void loadCourses(final SuperRetrofit.ResultCallback<List<CourseDb>> listenerCallback) {
        new AsyncTask<Void, Void, List<CourseDb>>() {


            @Override
            protected List<CourseDb> doInBackground(Void... params) {
                // Runs on the AsyncTask background thread. onPostExecute then runs on the main
                // thread and hands the list to deliver, which calls onSuccess.
                return CourseModelImpl.getInstance().listDownloadedCourses();
            }

            @Override
            protected void onPostExecute(List<CourseDb> result) {
                deliver(result);
            }

            protected void deliver(List<CourseDb> result) {
                super.onPostExecute(result);
                listenerCallback.onSuccess(result);
            }
        }.execute();
    }
}
