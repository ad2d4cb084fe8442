/*
 * Stores course rows in the CourseDb table through the application's DAO session, each row keyed
 * by a local user id and a course id. saveCourse inserts a row built from a Course only when none
 * exists for that pair. Later calls refresh that row from the lesson rows held by the lesson
 * model, rolling the lessons' download statuses into one course status and summing the sizes and
 * count of lessons with status 1. Both pause methods rewrite the status of every row for a user
 * whose status is not 1. Every method reaches the table through getDao, so KcApplication.instance
 * must be set before any call.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import android.database.sqlite.SQLiteFullException;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.db.CourseDbDao;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;

import java.util.List;

public class CourseModelImpl implements CourseModel {

    private static final String TAG = "CourseCacheDao";
    private static final String CACHE_NAME = "coursecache";
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static CourseModelImpl instance;

    public static CourseModel getInstance() {
        if (instance == null) {
            instance = new CourseModelImpl();
        }

        return instance;
    }

    @Override
    public boolean saveCourse(Long localUid, Course course) {
        // Built before the lookup and discarded when a row already exists.
        CourseDb courseDb = buildCourseDb(localUid, course);

        CourseDb localCourse = getDao().queryBuilder()
                .where(
                        CourseDbDao.Properties.Localuid.eq(localUid),
                        CourseDbDao.Properties.CourseId.eq(course.getCourseId()))
                .unique();

        // An existing row is left untouched, so repeated saves keep its original ctime and
        // download status.
        if (localCourse != null) {
            // 已经存在直接返回
            return true;
        }

        // Runs in its own transaction; the method returns true on both paths, so the result does
        // not tell whether a row was written.
        getDao().insertOrReplaceInTx(courseDb);

        return true;
    }

    @Override
    public CourseDb findCourse(String courseId) {
        // Scoped to the logged-in user from AppSession rather than a passed uid; limit(1) takes
        // the first match instead of failing on duplicates as unique() would.
        List<CourseDb> list = getDao().queryBuilder()
                .where(
                     CourseDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                     CourseDbDao.Properties.CourseId.eq(courseId))
                .limit(1).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Copies Course fields onto a new row for localUid, which is stored as a string; returns null
     * for a null course.
     */
    private CourseDb buildCourseDb(Long localUid, Course course) {
        if (course == null) {
            return null;
        }

        CourseDb courseDb = new CourseDb();
        courseDb.setLocaluid(String.valueOf(localUid));
        courseDb.setCourseId(course.getCourseId());
        courseDb.setTitle(course.getTitle());
        courseDb.setPic(course.getPicSquare());
        courseDb.setType(course.getType());
        courseDb.setLessonCount(course.getLessonCount());

        // 默认全部未下载
        courseDb.setDownloadStatus(3);

        // ctime and utime share one timestamp so a new row starts unmodified; listCourses and
        // listDownloadedCourses sort on ctime.
        long time = System.currentTimeMillis();
        courseDb.setCtime(time);
        courseDb.setUtime(time);
        courseDb.setCourseBegin(course.getCourseBegin());
        courseDb.setCourseFinish(course.getCourseFinish());
        courseDb.setExpirationDate(course.getExpirationDate());
        courseDb.setQqGroup(course.getQqGroup());
        courseDb.setWsType(course.getWsType());

        return courseDb;
    }

    CourseDbDao getDao() {
        return KcApplication.instance.getDaoSession().getCourseDbDao();
    }

    @Override
    public List<CourseDb> listCourses(Long localUid) {
        // Every row for the user regardless of status, newest created first.
        return getDao()
                .queryBuilder()
                .where(CourseDbDao.Properties.Localuid.eq(localUid))
                .orderDesc(CourseDbDao.Properties.Ctime)
                .list();
    }

    @Override
    public void updateCourseInfo(Long localUid, String courseId, Course course) {
        // unique() expects at most one row per user and course.
        CourseDb courseDb = getDao().queryBuilder()
                .where(
                        CourseDbDao.Properties.Localuid.eq(localUid),
                        CourseDbDao.Properties.CourseId.eq(courseId))
                .unique();

        if (courseDb == null) {
            return;
        }

        // Only expiration, group and course dates are refreshed; title, picture, type and counts
        // keep their saved values.
        courseDb.setExpirationDate(course.getExpirationDate());
        courseDb.setQqGroup(course.getQqGroup());
        courseDb.setCourseBegin(course.getCourseBegin());
        courseDb.setCourseFinish(course.getCourseFinish());

        getDao().update(courseDb);
    }

    @Override
    public void updateDownloadStatus(Long localUid, String courseId, boolean updateTime) {
        // Reads the lesson rows first, then rolls them up into the single course row.
        List<LessonDb> lessons = LessonModel.LessonModelProvider.getInstance().listByUserAndCourse(localUid, courseId);

        // 课程状态取各课时中最大的状态值
        int stat = 1;
        // Starts at 1, so a course with no lessons gets status 1; with lesson statuses 1, 3 and 2
        // the loop keeps 3.
        for (LessonDb lesson : lessons) {
            Integer status = lesson.getDownloadStatus();
            if (status > stat) {
                stat = status;
            }
        }

        CourseDb courseDb = getDao().queryBuilder()
                .where(
                        CourseDbDao.Properties.Localuid.eq(localUid),
                        CourseDbDao.Properties.CourseId.eq(courseId))
                .unique();

        // A missing course row makes the call a no-op even though the lessons were read.
        if (courseDb != null) {
            courseDb.setDownloadStatus(stat);

            // utime is touched only on request, so callers can update the status without changing
            // the modification time.
            if (updateTime) {
                courseDb.setUtime(System.currentTimeMillis());
            }

            getDao().update(courseDb);
        }
    }

    @Override
    public void updateDownloadStats(Long localUid, String courseId) {
        long fsize = 0;
        int downloadedCount = 0;

        List<LessonDb> lessons = LessonModel.LessonModelProvider.getInstance().listByUserAndCourse(localUid, courseId);
        // Only lessons with status 1 count; for example lessons of size 10 and 20 with status 1
        // and one of size 5 with status 3 give size 30 and count 2.
        for (LessonDb lesson : lessons) {
            if (lesson.getDownloadStatus() == 1) {
                fsize += lesson.getSize();
                downloadedCount++;
            }
        }

        CourseDb courseDb = getDao().queryBuilder()
                .where(
                        CourseDbDao.Properties.Localuid.eq(localUid),
                        CourseDbDao.Properties.CourseId.eq(courseId))
                .unique();

        // Both totals are overwritten rather than added to, so repeating the call on unchanged
        // lessons gives the same values.
        if (courseDb != null) {
            courseDb.setDownloadedSize(fsize);
            courseDb.setDownloadedCount(downloadedCount);
            getDao().update(courseDb);
        }
    }

    @Override
    public void deleteCourse(Long localUid, String courseId) {
        // Deletes in SQL without loading rows; executeDeleteWithoutDetachingEntities leaves
        // matching entities in the DAO's identity scope, and forCurrentThread binds the query to
        // the calling thread.
        getDao().queryBuilder()
                .where(CourseDbDao.Properties.Localuid.eq(localUid),
                        CourseDbDao.Properties.CourseId.eq(courseId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void pauseAll(Long localUid) {
        Logger2.logInfoWithTag(TAG, "pauseAll localUid: " + localUid);
        // Every row for the user whose status is not 1 is set to 3 and written in one transaction;
        // rows with status 1 keep it.
        List<CourseDb> list = listNotDownloaded(localUid);
        for (CourseDb courseDb : list) {
            courseDb.setDownloadStatus(3);
        }
        getDao().updateInTx(list);
    }

    /**
     * Rows for the user whose DownloadStatus differs from 1; shared by both pause methods.
     */
    List<CourseDb> listNotDownloaded(Long localUid) {
        return getDao().queryBuilder()
                    .where(
                            CourseDbDao.Properties.Localuid.eq(localUid),
                            CourseDbDao.Properties.DownloadStatus.notEq(1)
                    )
                    .list();
    }

    @Override
    public int pauseAllSafely(Long localUid) {
        // Same query as pauseAll but writes status 2, and a full database during the update is
        // logged instead of thrown.
        try {
            Logger2.logInfoWithTag(TAG, "pauseAll localUid: " + localUid);
            List<CourseDb> list = listNotDownloaded(localUid);
            for (CourseDb courseDb : list) {
                courseDb.setDownloadStatus(2);
            }
            getDao().updateInTx(list);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            Logger2.logInfoWithTag("LessonCacheDao", e.toString());
        }
        // Returns -1 whether or not the update succeeded.
        return -1;
    }

    @Override
    public List<CourseDb> listDownloadedCourses() {
        // Uses the AppSession login uid and keeps only courses whose downloaded count, as set by
        // updateDownloadStats, is above zero; newest created first.
        return getDao()
                .queryBuilder()
                .where(CourseDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        CourseDbDao.Properties.DownloadedCount.gt(0))
                .orderDesc(CourseDbDao.Properties.Ctime)
                .list();
    }

    @Override
    public void updateCourses(List<CourseDb> courses) {
        // Each course is updated separately, outside a shared transaction.
        for (CourseDb courseDb : courses) {
            updateCourse(courseDb);
        }
    }

    @Override
    public void updateCourse(CourseDb courseDb) {
        // update matches by primary key, so the entity must already be stored.
        getDao().update(courseDb);
    }
}
