/*
 * Specializes the shared BaseListEntity so that it holds Course items, adding nothing of its own.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

import com.galtabex.vip.common.model.bean.BaseListEntity;

public class CourseEntity extends BaseListEntity<Course> {
}
