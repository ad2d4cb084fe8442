/*
 * Declares the two data operations behind the downloaded-lesson screen: loading one course's
 * lessons and deleting a set of lessons, each reporting through a ResultCallback.
 */
package com.galtabex.vip.lesson.download.model;

import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.LessonDb;

import java.util.List;

/**
 * 下载课程数据相关操作
 */
public interface DownloadLessonSource extends ApiModel {

    public void loadCourseLessons(final String courseId, final SuperRetrofit.ResultCallback<List<LessonDb>> callback);

    public void deleteLessons(final List<LessonDb> lessons, final SuperRetrofit.ResultCallback callback);
}
