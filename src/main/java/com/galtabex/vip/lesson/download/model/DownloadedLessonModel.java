/*
 * Loads and deletes the downloaded lessons of one course. loadCourseLessons combines the user's
 * learning records with the cached lessons of the course and sets learned to "1" on each lesson
 * that has a record. DownloadedLessonAdapter reads this value to show its learned marker.
 * deleteLessons passes the lessons to LessonCacheStore.updateLessons. Both methods report through
 * the caller's ResultCallback.
 */
package com.galtabex.vip.lesson.download.model;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.db.LessonRecordDb;
import com.galtabex.vip.lesson.lessondetail.model.LessonCacheStore;
import com.galtabex.vip.lesson.lessondetail.model.LessonRecordStore;
import com.galtabex.vip.util.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 已下载列表model
 */
public class DownloadedLessonModel extends BaseNetworkModel implements DownloadLessonSource{


    public DownloadedLessonModel(MessageView networkClient) {
        super(networkClient);
    }

    @Override
    public void loadCourseLessons(final String courseId, final SuperRetrofit.ResultCallback<List<LessonDb>> callback) {
        Flowable.zip(
                Flowable.fromCallable(new Callable<List<String>>() {

                    @Override
                    public List<String> call() throws Exception {
                        List<String> learnedLessonsId = new ArrayList<>();
                        List<LessonRecordDb> lessonRecords = LessonRecordStore.getInstance().listRecords(AppSession.getLoginUid(), courseId);
                        for (LessonRecordDb lessonRecord : lessonRecords) {
                            // Record ids are turned into strings so that contains() can match them
                            // against the string ids of the lessons.
                            learnedLessonsId.add(String.valueOf(lessonRecord.getLessonId()));
                        }
                        return learnedLessonsId;
                    }
                }),
                Flowable.fromCallable(new Callable<List<LessonDb>>() {

                    @Override
                    public List<LessonDb> call() throws Exception {
                        return LessonCacheStore.getInstance().listByCourseId(courseId);
                    }
                }),

                new BiFunction<List<String>, List<LessonDb>, List<LessonDb>>() {
                    @Override
                    public List<LessonDb> apply(List<String> ids, List<LessonDb> lessons) throws Exception {
                        final int count = lessons.size();
                        // Only marks matches as "1". With records for lessons 7 and 9 and cached
                        // lessons 7, 8 and 9, lessons 7 and 9 are marked, and lesson 8 keeps its
                        // current value.
                        for (int i = 0; i < count; i++) {
                            if (ids.contains(lessons.get(i).getLessonId())) {
                                lessons.get(i).setLearned("1");
                            }
                        }
                        return lessons;
                    }
                })
            .compose(RxUtils.<List<LessonDb>>ioMainFlowable())
            .subscribe(new Consumer<List<LessonDb>>() {
                @Override
                public void accept(@NonNull List<LessonDb> result) throws Exception {
                    // An empty list is reported as an error. Stream errors go to the empty
                    // consumer, so the callback is not called in that case.
                    if (result != null && result.size() > 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(-1, "数据为空");
                    }
                }
            }, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    @Override
    public void deleteLessons(final List<LessonDb> lessons, final SuperRetrofit.ResultCallback callback) {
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
                // Returns 1 when updateLessons completes. If it throws, the exception is logged
                // and -1 is returned, which deliver turns into onError.
                int ret = 1;
                try {
                    LessonCacheStore.getInstance().updateLessons(lessons);
                } catch (Exception e) {
                    Logger2.logInfoWithTag("DownloadManagerModel", "课次管理页删除下载课次错误信息：" + e.toString());
                    ret = -1;
                }
                return ret;
            }

            public void deliver(Integer result) {
                if (result > 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(-1, "数据库更新失败");
                }
            }
        });

    }
}
