/*
 * Status codes returned by Lesson.getStatus, as plain int constants.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

public interface LessonStatus {
    int STARTING = 0;
    int TODAY = 1;
    int NOT_STARTED = 2;
}
