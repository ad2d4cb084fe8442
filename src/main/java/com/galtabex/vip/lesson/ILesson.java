/*
 * Serializable contract for a lesson, exposing course and lesson ids, names, teacher, course title
 * and a finish value. Only the course title has a setter.
 */
package com.galtabex.vip.lesson;

import java.io.Serializable;

public interface ILesson extends Serializable {
    String getCourseId();

    void setCourseTitle(String title);

    String getLessonId();

    String getTeacherName();

    String getLessonName();

    String getCourseTitle();

    Long getFinish();
}
