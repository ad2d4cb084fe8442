/*
 * Copies lesson data between the in-memory Lesson and the LessonDb record used for locally stored
 * downloads, through static helpers in both directions. Writing goes through
 * convertToDatabaseValue, which also stamps the record with the logged-in user id and the current
 * time; the list version then overwrites those times so that each record gets its own. Reading
 * back through convertToLesson copies only the fields it lists, so begin, type, wsType and learned
 * come back at their defaults, and checked is reset to false.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.lesson.db.LessonDb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于本地课程下载相关课程信息的转化
 */

public class LessonConverter implements PropertyConverter<Lesson, LessonDb> {

    private final static String TAG = "LessonConverter";

    /**
     * Creates a throwaway converter because convertToDatabaseValue is an instance method; the
     * converter holds no state between calls.
     */
    public static LessonDb convertToLessonDb(Lesson lesson) {
        LessonConverter converter = new LessonConverter();
        return converter.convertToDatabaseValue(lesson);
    }

    public static List<LessonDb> convertToLessonDb(List<Lesson> lessons) {
        List<LessonDb> datas = new ArrayList<>();

        // Each record gets ctime = ts and utime = ts + 1, and the next record starts at ts + 2,
        // replacing the single timestamp set by convertToDatabaseValue. Example: ts 1000 with two
        // lessons gives 1000/1001 and then 1002/1003, so all times are distinct and follow list
        // order. An empty list returns an empty list.
        long ts = System.currentTimeMillis();
        for (Lesson l : lessons) {
            LessonDb db = convertToLessonDb(l);
            db.setCtime(ts++);
            db.setUtime(ts++);
            datas.add(db);
        }
        return datas;
    }

    public static Lesson convertToLesson(LessonDb db) {
        Lesson lesson = new Lesson();
        lesson.setFinish(db.getFinish());
        lesson.setAndroidSize(db.getSize());
        lesson.setClassId(db.getClassId());
        lesson.setLessonId(db.getLessonId());
        lesson.setCourseId(db.getCourseId());

        lesson.setIndex(db.getIndex());
        lesson.setLessonUrl(db.getLessonUrl());
        lesson.setTeacherName(db.getTeacherName());
        lesson.setTitle(db.getTitle());
        lesson.setMd5(db.getMd5());
        lesson.setChecked(false);
        lesson.setDownloadStatus(db.getDownloadStatus());
        lesson.setCourseTitle(db.getCourseTitle());
        lesson.setLiveType(db.getLiveType());
        return lesson;
    }

    @Override
    public Lesson convertToEntityProperty(LessonDb databaseValue) {
        return null;
    }

    @Override
    public LessonDb convertToDatabaseValue(Lesson lesson) {
        LessonDb lessonDb = new LessonDb();
        // Tags the record with the logged-in user's id, converted to a string.
        lessonDb.setLocaluid(AppSession.getLoginUid() + "");
        // A null courseId on the lesson arrives here as the text null, because of how
        // Lesson.getCourseId builds its result.
        lessonDb.setCourseId(lesson.getCourseId());
        lessonDb.setLessonId(lesson.getLessonId());
        lessonDb.setClassId(lesson.getClassId());
        lessonDb.setTitle(lesson.getTitle());
        lessonDb.setTeacherName(lesson.getTeacherName());
        lessonDb.setIndex(lesson.getIndex());
        lessonDb.setDownloadStatus(lesson.getDownloadStatus());
        lessonDb.setSize(lesson.getAndroidSize());
        lessonDb.setLiveType(lesson.getLiveType());
        long ts = System.currentTimeMillis();
        lessonDb.setCtime(ts);
        lessonDb.setUtime(ts);
        lessonDb.setLessonUrl(lesson.getLessonUrl());
        lessonDb.setMd5(lesson.getMd5());
        // Stores the boolean from getNeedShowShareButton, so a null or any value other than 1 is
        // saved as false.
        lessonDb.setShared(lesson.getNeedShowShareButton());
        return lessonDb;
    }
}
