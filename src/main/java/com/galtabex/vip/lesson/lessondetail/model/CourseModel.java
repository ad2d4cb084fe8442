/*
 * Persistence contract for per-user course records, covering lookup, listing, saving, status and
 * size updates, pausing and deletion; most calls are keyed by a local user id and a course id.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;

import java.util.List;

public interface CourseModel {

    CourseDb findCourse(String courseId);

    List<CourseDb> listCourses(Long localUid);

    void updateCourse(CourseDb courseDb);

    void updateDownloadStats(Long localUid, String courseId);

    void updateCourseInfo(Long localUid, String courseId, Course course);

    void updateDownloadStatus(Long localUid, String courseId, boolean updateTime);

    void updateCourses(List<CourseDb> courses);

    boolean saveCourse(Long localUid, Course course);

    void pauseAll(Long localUid);

    void deleteCourse(Long localUid, String courseId);

    List<CourseDb> listDownloadedCourses();

    int pauseAllSafely(Long loginUid);

    /**
     * Static accessor that hands back the CourseModelImpl singleton, so callers depend only on the
     * interface.
     */
    class CourseModelProvider {
        public static CourseModel getInstance() {
            return CourseModelImpl.getInstance();
        }
    }
}
