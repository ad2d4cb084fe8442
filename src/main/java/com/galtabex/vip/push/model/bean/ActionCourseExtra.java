/*
 * Serializable extra bean carrying a course id for a pushed action.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    课程
 */

public class ActionCourseExtra implements Serializable {

    public Integer courseId;
}
