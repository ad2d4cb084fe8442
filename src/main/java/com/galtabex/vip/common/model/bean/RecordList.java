/*
 * Holds a time value and a list of courses, each with its course id and the integer ids of its
 * lessons.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

public class RecordList {

    public long stime;
    public List<CourseData> list;

    public static class CourseData {
        public String courseId;
        public List<Integer> lessonIdList;
    }

    @Override
    public String toString() {
        return "RecordList{" +
                "stime=" + stime +
                ", list=" + list +
                '}';
    }
}
