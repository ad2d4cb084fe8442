/*
 * Model contract for downloaded courses, extending ApiModel: asynchronous course loading through a
 * ResultCallback, opening a lesson by course id with an ActionCallback, and getters for state,
 * edit flag, timestamps, ids and count.
 */
package com.galtabex.vip.lesson.download.model;

import com.galtabex.vip.common.ActionCallback;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.CourseDb;

import java.util.List;

public interface DownloadCourseInfo extends ApiModel {

    void loadCourses(SuperRetrofit.ResultCallback<List<CourseDb>> callback);

    void openLesson(String courseId, ActionCallback searchRunner);

    int getState();

    void showLoading();

    boolean isEditing();

    Long getUpdateTime();

    Long getExpirationDate();

    Long getClassId();

    int getCount();

    Integer getCourseId();
}
