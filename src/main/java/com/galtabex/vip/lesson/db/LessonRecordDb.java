/*
 * Defines the greenDAO entity for one learned-lesson row per user, course and lesson. The unique
 * index over localuid, courseId and lessonId means a second plain insert of the same triple fails
 * with a constraint error, so writers must update or replace instead. The class holds data only,
 * and the generated DAO does all reads and writes.
 */
package com.galtabex.vip.lesson.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;

/**
 * 已学习课时记录：某用户在某课程下学过的课时
 */
@Entity(nameInDb = "lessonrecord", indexes = {
        @Index(value = "localuid ASC,courseId ASC,lessonId ASC", name = "ui_lessonrecord_uid_courseId_lessonId", unique = true)
})
public class LessonRecordDb {

    // _id stays null until insert, and SQLite then assigns the next autoincrement value.
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long _id;

    @Property(nameInDb = "localuid")
    private long localuid;

    @Property(nameInDb = "lessonId")
    private long lessonId;

    @Property(nameInDb = "courseId")
    private long courseId;

    // utime and ctime are not set anywhere in this class, so callers must fill them in or rows
    // keep 0.
    @Property(nameInDb = "utime")
    private long utime;

    @Property(nameInDb = "ctime")
    private long ctime;

    // The argument order matches the column order, which is how generated DAO code builds entities
    // from a cursor.
    public LessonRecordDb(Long _id, long localuid, long lessonId, long courseId, long utime, long ctime) {
        this._id = _id;
        this.localuid = localuid;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.utime = utime;
        this.ctime = ctime;
    }

    public LessonRecordDb() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getLocaluid() {
        return this.localuid;
    }

    public void setLocaluid(long localuid) {
        this.localuid = localuid;
    }

    public long getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getUtime() {
        return this.utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public long getCtime() {
        return this.ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
