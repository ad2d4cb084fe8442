/*
 * Contract for lesson download records in the LessonDb table: listing by user, course or status,
 * saving a course's lessons with a result callback, updating or resetting download statuses,
 * deleting single or batched lessons, and counting and sizing downloads. Several methods take
 * IDownloadLesson rather than LessonDb, so callers can pass any type implementing that interface.
 * CourseModelImpl reads listByUserAndCourse to roll lesson statuses and sizes up into course rows.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.db.LessonDbDao;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;

import java.util.List;
import java.util.Map;

public interface LessonModel {

    List<LessonDb> listAll();

    List<LessonDb> listByUserAndCourse(Long localUid, String courseId);

    List<LessonDb> listByCourseId(String courseId);

    Map<String, Integer> getStatusMap(Long uid);

    void removeByStatus(Integer status);

    /**
     * Results come back through the callback instead of a return value.
     */
    void saveLessons(Long localUid, Course course, List<Lesson> lessons, SuperRetrofit.ResultCallback<List<LessonDb>> callback);

    void updateStatus(Long localUid, Integer oldStat, Integer statu);

    void updateLessonDownload(Long localUid, String lessonId, Integer downloadStatus, boolean isRemove);

    void deleteLessons(Long loginUid, String mCourseId, String... lessons);

    void updateLessons(List<? extends IDownloadLesson> lessons);

    void setChecked(boolean checked, IDownloadLesson lesson);

    LessonDb getLastLesson(Long localUid);

    List<LessonDb> listDownloaded();

    void deleteLesson(IDownloadLesson lessonDb);

    void resetStatus(Long uid, Integer downloading, Integer idle);

    void deleteLessonList(List<? extends IDownloadLesson> lessons);

    int countAll();

    LessonDb getFirstLesson(Long localUid);

    List<LessonDb> listUnfinished();

    void clearLessons(Long uid);

    int getDownloadingCount();

    int countByUser(Long loginUid);

    String getLessonKey(IDownloadLesson lesson);

    LessonDb getCurrentLesson();

    long getDownloadedSize(Long localUid, int downloadD);

    LessonDbDao getDao();

    /**
     * Static accessor that returns the LessonCacheStore instance, so callers depend only on this
     * interface.
     */
    class LessonModelProvider {
        public static LessonModel getInstance() {
            return LessonCacheStore.getInstance();
        }
    }
}
