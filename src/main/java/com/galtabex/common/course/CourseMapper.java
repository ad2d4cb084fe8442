/*
 * Converts a Course and its Lessons into local storage forms: a CourseDb entity for the course and
 * one key-value map per lesson, keyed by column-style names. Both conversions tie the record to
 * the given local user id and stamp the same download status value 3. toLessonMaps applies
 * toLessonMap across a list.
 */
package com.galtabex.common.course;

import com.galtabex.vip.common.constant.LevelConstants;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CourseMapper implements LevelConstants {

    /**
     * Returns null for a null course. The local uid is stored as text, so a null localUid becomes
     * the string "null". Creation and update times both get one shared current clock value.
     */
    protected static CourseDb toCourseDb(Long localUid, Course course) {
        if (course == null) {
            return null;
        }
        CourseDb courseDb = new CourseDb();
        courseDb.setLocaluid(String.valueOf(localUid));
        courseDb.setCourseId(course.getCourseId());
        courseDb.setTitle(course.getTitle());
        courseDb.setPic(course.getPic());
        courseDb.setType(course.getType());
        courseDb.setLessonCount(course.getLessonCount());
        courseDb.setDownloadStatus(3);
        long now = System.currentTimeMillis();
        courseDb.setCtime(now);
        courseDb.setUtime(now);
        courseDb.setCourseBegin(course.getCourseBegin());
        courseDb.setCourseFinish(course.getCourseFinish());
        courseDb.setExpirationDate(course.getExpirationDate());
        courseDb.setQqGroup(course.getQqGroup());
        return courseDb;
    }

    /**
     * A null lesson gives null. Unlike the course record, localuid keeps its Long form here, and
     * ctime and utime are put as explicit nulls, so those keys exist with no value. The size comes
     * from the Android-specific size.
     */
    protected static Map<String, Object> toLessonMap(Long localUid, Lesson lesson) {
        if (lesson == null) {
            return null;
        }
        Map<String, Object> lessonMap = new HashMap<>();
        lessonMap.put("localuid", localUid);
        lessonMap.put("courseId", lesson.getCourseId());
        lessonMap.put("lessonId", lesson.getLessonId());
        lessonMap.put("classId", lesson.getClassId());
        lessonMap.put("title", lesson.getTitle());
        lessonMap.put("teacherName", lesson.getTeacherName());
        lessonMap.put("index", lesson.getIndex());
        lessonMap.put("downloadStatus", 3);
        lessonMap.put("size", lesson.getAndroidSize());
        lessonMap.put("begin", lesson.getBegin());
        lessonMap.put("finish", lesson.getFinish());
        lessonMap.put("ctime", null);
        lessonMap.put("utime", null);
        lessonMap.put("lessonUrl", lesson.getLessonUrl());
        lessonMap.put("md5", lesson.getMd5());
        return lessonMap;
    }

    /**
     * Never returns null: null or empty input yields an empty list. Order follows the input, and a
     * null element produces a null entry.
     */
    protected static List<Map<String, Object>> toLessonMaps(Long localUid, List<Lesson> lessons) {
        List<Map<String, Object>> lessonMaps = new ArrayList<>();
        if (lessons != null && !lessons.isEmpty()) {
            for (Lesson lesson : lessons) {
                lessonMaps.add(toLessonMap(localUid, lesson));
            }
        }
        return lessonMaps;
    }

}
