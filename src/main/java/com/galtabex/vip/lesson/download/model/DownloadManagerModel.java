/*
 * Backs the download-management screen using local stores and LessonDownloadController.
 * addListener loads the downloaded lessons and fills in their course titles. saveList pauses
 * lessons and deletes them from the cache. removeListener and deleteItem start or pause all
 * downloads. Each method runs its work through RxJava, directly or through RxUtils.subscribe, and
 * reports only through the caller's ResultCallback; this class keeps no state of its own.
 */
package com.galtabex.vip.lesson.download.model;

import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.model.DownloadModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.lessondetail.model.CourseModelImpl;
import com.galtabex.vip.lesson.lessondetail.model.LessonCacheStore;
import com.galtabex.vip.util.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DownloadManagerModel extends BaseNetworkModel implements DownloadModel<LessonDb> {

    public DownloadManagerModel(MessageView networkClient) {
        super(networkClient);
    }



    @Override
    public void addListener(final SuperRetrofit.ResultCallback<List<LessonDb>> listenerCallback) {
        // zip runs both queries and combines their results: a map from course id string to
        // CourseDb for the logged-in user, and the list of downloaded lessons.
        Flowable.zip(
                Flowable.fromCallable(new Callable<Map<String, CourseDb>>() {

                    @Override
                    public Map<String, CourseDb> call() throws Exception {
                        Map<String, CourseDb> result = new HashMap<>();
                        List<CourseDb> courseDbList = CourseModelImpl.getInstance().listCourses(AppSession.getLoginUid());
                        for (CourseDb courseDb : courseDbList) {
                            // Keys are built with String.valueOf so they can be compared with the
                            // string course ids returned by LessonDb.getCourseId().
                            result.put(String.valueOf(courseDb.getCourseId()), courseDb);
                        }
                        return result;
                    }
                }),
                Flowable.fromCallable(new Callable<List<LessonDb>>() {

                    @Override
                    public List<LessonDb> call() throws Exception {
                        return LessonCacheStore.getInstance().listDownloaded();
                    }
                }),

                new BiFunction<Map<String, CourseDb>, List<LessonDb>, List<LessonDb>>() {
                    @Override
                    public List<LessonDb> apply(@NonNull Map<String, CourseDb> courseLessons, @NonNull List<LessonDb> lessons) throws Exception {
                        //将课程名字插入
                        if (lessons != null) {
                            // Lessons whose course id is not in the map keep their current course
                            // name.
                            for (LessonDb lesson : lessons) {
                                String courseId = lesson.getCourseId();
                                if (courseLessons.keySet().contains(courseId)) {
                                    lessons.get(lessons.indexOf(lesson)).setCourseName(courseLessons.get(courseId).getTitle());
                                }
                            }
                        }
                        return lessons;
                    }
                })
                .compose(RxUtils.<List<LessonDb>>ioMainFlowable())
                .subscribe(new Consumer<List<LessonDb>>() {
                    @Override
                    public void accept(@NonNull List<LessonDb> result) throws Exception {
                        // An empty list is reported as onError(-1, ...) rather than as an empty
                        // success. Errors in the stream go to the empty consumer, so the callback
                        // is not called in that case.
                        if (result != null && result.size() > 0) {
                            listenerCallback.onSuccess(result);
                        } else {
                            listenerCallback.onError(-1, "没有正在下载的课程");
                        }
                    }
                }, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    @Override
    public void saveList(final List<LessonDb> items, final SuperRetrofit.ResultCallback callback) {
        // getDefault returns the result of compute(), and onNext casts the value it receives to
        // Integer before handing it to deliver.
        RxUtils.subscribe(new RxUtils.EmptyRxCallback() {

            @Override
            public void onNext(Object o) {
                deliver((Integer) o);
            }

            @Override
            public Object getDefault() {
                return compute();
            }

            public Integer compute() {
                // ret starts at 1 and becomes -1 if the loop or the cache delete throws. The
                // exception is logged, not rethrown.
                int ret = 1;
                try {
                    for (Iterator<LessonDb> it = items.iterator(); it.hasNext();) {
                        LessonDb lessonDb = it.next();
                        // Lessons with status 4 are paused through the controller before deletion;
                        // a null status is skipped.
                        if (lessonDb.getDownloadStatus() != null && lessonDb.getDownloadStatus() == 4) {
                            LessonDownloadController.getInstance().pauseLesson(lessonDb);
                        }

                        // Lessons without a download URL are removed from the caller's own list
                        // through the iterator, so they are left out of deleteLessonList and the
                        // caller's list shrinks.
                        if (TextUtils.isEmpty(lessonDb.getDownloadUrl())) {
                            it.remove();
                        }
                    }
                    LessonCacheStore.getInstance().deleteLessonList(items);
                } catch (Exception e) {
                    Logger2.logInfoWithTag("DownloadManagerModel", "课次管理页删除下载课次错误信息：" + e.toString());
                    ret = -1;
                } finally {
                    return ret;
                }
            }

            public void deliver(Integer result) {
                // A positive result (1) becomes onSuccess(1); -1 becomes onError(-1, ...).
                if (result > 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(-1, "数据库更新失败");
                }
            }
        });
    }

    @Override
    public void removeListener(final SuperRetrofit.ResultCallback<LessonDb> o) {
        RxUtils.subscribe(new RxUtils.EmptyRxCallback() {

            @Override
            public void onNext(Object o) {
                deliver((LessonDb) o);
            }

            @Override
            public Object getDefault() {
                return startAllTasks();
            }

            // Calls startAll and returns a new, empty LessonDb that serves only as the value
            // handed to onSuccess.
            public LessonDb startAllTasks() {
                LessonDownloadController.getInstance().startAll();
                return new LessonDb();
            }

            public void deliver(LessonDb item) {
                o.onSuccess(item);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, any error is reported to the caller as onError(-1,
                // ...).
                super.onError(e);
                o.onError(-1, "no CurrDoingTask");
            }
        });
    }

    @Override
    public void deleteItem(final SuperRetrofit.ResultCallback<LessonDb> o) {
        RxUtils.subscribe(new RxUtils.EmptyRxCallback() {

            @Override
            public void onNext(Object o) {
                deliver((LessonDb) o);
            }
            @Override
            public Object getDefault() {
                return resetTasks();
            }

            public LessonDb resetTasks() {
                // Calls pauseAll and, as with startAll, returns an empty LessonDb only so that
                // onSuccess has a value.
                LessonDownloadController.getInstance().pauseAll();
                return new LessonDb();
            }

            public void deliver(LessonDb item) {
                o.onSuccess(item);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                o.onError(-1, "no CurrDoingTask");
            }
        });
    }
}
