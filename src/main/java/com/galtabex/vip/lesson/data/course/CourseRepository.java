/*
 * Contract for the course data source. It extends ApiModel with a ListLoader typed on Course and
 * CourseEntity, a fetch for a single course, and the list of ws types from Config.
 */
package com.galtabex.vip.lesson.data.course;

import com.galtabex.vip.account.model.bean.Message;
import com.galtabex.vip.common.list.source.ListLoader;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.bean.Config;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.lesson.lessondetail.model.bean.CourseEntity;

import java.util.List;

public interface CourseRepository extends ApiModel {

    ListLoader<Course,CourseEntity> getCourseSource();

    /**
     * Reports its outcome through the callback as a Message rather than returning one, so callers
     * get nothing back when the call itself returns.
     */
    void fetchCourse(Course course, SuperRetrofit.ResultCallback<Message> callback);

    List<Config.WsTypesBean> getWsTypes();
}
