/*
 * Models one lesson of a course and fills three roles at once: a selectable row through
 * CheckableItem, a download record through IDownloadLesson, and a holder of the schedule codes
 * from LessonStatus. Data arrives through setters, for example from
 * LessonConverter.convertToLesson. getStatus turns the begin and finish times and the server clock
 * into one of those codes. Several download methods return fixed values or do nothing, so download
 * progress is not held on this object. equals and hashCode rest only on lessonId, and canSelect
 * looks up that same id in LessonCacheStore, so lessonId must be set before a Lesson goes into a
 * set or map or is offered for selection.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.common.ui.CheckableItem;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.lessondetail.model.LessonCacheStore;

import java.io.Serializable;

public class Lesson implements CheckableItem, IDownloadLesson, LessonStatus, Serializable {
    private static final String TAG = "Lesson";
    protected long begin;
    protected long finish;
    protected Long androidSize;
    protected String classId;
    /**
     * 课程的唯一identify
     */
    protected String courseId;
    /**
     * These wrapper fields start at 0 rather than null, so getIndex and getLearned return 0 unless
     * a caller explicitly sets null.
     */
    protected Integer index = 0;
    protected String lessonId;
    protected String lessonUrl;
    protected String teacherName;
    protected String title;
    protected String md5;
    /**
     * 是不是选中状态
     */
    protected boolean checked;
    /**
     * Returned by both getCourseName and getCourseTitle.
     */
    protected String courseTitle;
    /**
     * Left null until set; getLiveType maps null to 0.
     */
    private Integer liveType;
    protected int wsType;
    private String talkfunKey;
    private String talkfunRoomId;
    private Integer needShowShareButton;  // 是否显示分享按钮 1-- 显示
    protected int type = 0;
    protected Integer learned = 0;

    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public Long getDownloadedSize() {
        // Always 0, because downloaded size is not tracked here, and the matching setter discards
        // its argument.
        return 0l;
    }

    @Override
    public void setDownloadedSize(Long downloadedSize) {

    }

    @Override
    public Long getFinish() {
        return finish;
    }

    @Override
    public void setWattingTag() {

    }

    @Override
    public Long getAtime() {
        // Returns the current wall-clock time on every call rather than a stored access time, so
        // two calls can give different values.
        return System.currentTimeMillis();
    }

    @Override
    public String getName() {
        return title;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    /**
     * Uses the server clock, not the device clock. Only a lesson whose begin falls on today's date
     * can be STARTING or TODAY; a begin on any other date, past or future, yields NOT_STARTED.
     * STARTING runs from just after nine minutes (540000 ms) before begin up to, but not
     * including, finish. Example: begin 10:00 and finish 11:00 today gives STARTING at 09:52 or
     * 10:30, and TODAY at 09:51 or 11:00.
     */
    public Integer getStatus() {
        long getStatusStart = ServerTime.getServerTime();
        boolean isToday = TimeUtils.isToday(TimeUtils.formatMillis(begin, "yyyy-MM-dd"));
        int status = isToday ? (
                (getStatusStart > (begin - 9 * 60 * 1000) && getStatusStart < finish) ? LessonStatus.STARTING : LessonStatus.TODAY) :
                LessonStatus.NOT_STARTED;
        // Logs how long the status check took, measured on the server clock.
        Logger2.logInfoWithTag(TAG, "getStatus consuming " + (ServerTime.getServerTime() - getStatusStart) + " millis.");
        return status;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getLearned() {
        return learned;
    }

    public void setLearned(Integer learned) {
        this.learned = learned;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseId() {
        // Concatenating with an empty string turns a null courseId into the text null, so this
        // method never returns null, and that text is what LessonConverter writes to LessonDb.
        return "" + this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Long getAndroidSize() {
        return androidSize;
    }

    public void setAndroidSize(Long androidSize) {
        this.androidSize = androidSize;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    @Override
    public String getDownloadUrl() {
        // The download address is simply the lesson URL.
        return getLessonUrl();
    }

    protected Integer downloadStatus;

    @Override
    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public Long getSize() {
        // Download size is androidSize, which can be null.
        return androidSize;
    }

    @Override
    public Boolean needWatting() {
        // Fixed false, so this object never asks to wait before downloading.
        return false;
    }

    @Override
    public String getLessonName() {
        return title;
    }

    @Override
    public String getCourseName() {
        return courseTitle;
    }

    @Override
    public String getCourseTitle() {
        return courseTitle;
    }

    @Override
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTalkfunKey() {
        return talkfunKey;
    }

    public void setTalkfunKey(String talkfunKey) {
        this.talkfunKey = talkfunKey;
    }

    public String getTalkfunRoomId() {
        return talkfunRoomId;
    }

    public void setTalkfunRoomId(String talkfunRoomId) {
        this.talkfunRoomId = talkfunRoomId;
    }

    @Override
    public String toString() {
        return "Lesson{" +
                "begin=" + begin +
                ", finish=" + finish +
                ", androidSize=" + androidSize +
                ", classId='" + classId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", index=" + index +
                ", lessonId='" + lessonId + '\'' +
                ", lessonUrl='" + lessonUrl + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", title='" + title + '\'' +
                ", md5='" + md5 + '\'' +
                ", checked=" + checked +
                ", courseTitle='" + courseTitle + '\'' +
                ", liveType=" + liveType +
                ", wsType=" + wsType +
                ", talkfunKey='" + talkfunKey + '\'' +
                ", talkfunRoomId='" + talkfunRoomId + '\'' +
                ", type=" + type +
                ", learned=" + learned +
                ", downloadStatus=" + downloadStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means an instance of a subclass never equals a plain Lesson,
        // even when both have the same lessonId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Lesson lesson = (Lesson) o;

        // Two lessons are equal when their lessonIds match, whatever their other fields hold;
        // hashCode uses the same field, so the two stay consistent.
        return lessonId.equals(lesson.lessonId);
    }

    @Override
    public int hashCode() {
        return lessonId.hashCode();
    }

    /**
     * 下列代码实现{@link CheckableItem}
     */

    @Override
    public Boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * 判断是不是可以被选择：已缓存的课程不可再选
     */
    @Override
    public Boolean canSelect() {
        // A lesson is selectable only when LessonCacheStore has no cached entry for its id. The id
        // is parsed with Integer.valueOf, so it must be a decimal integer string; a null or
        // non-numeric id throws NumberFormatException.
        return LessonCacheStore.getInstance().getLessonById(Integer.valueOf(this.getLessonId())) == null;
    }

    public Integer getLiveType() {
        if (liveType == null) {
            return 0;
        }
        return liveType;
    }

    /**
     * Takes a primitive int, so liveType can be set only to a number and never back to null.
     */
    public void setLiveType(int type) {
        liveType = type;
    }

    /**
     * Checks the lesson passed in, not this one, and returns true only when its live type is 2 or
     * 3. The null check protects the unboxing in the comparisons; when the argument is a Lesson,
     * getLiveType has already mapped null to 0.
     */
    public boolean isTalkFunLesson(IDownloadLesson lesson) {
        if (lesson.getLiveType() == null) {
            return false;
        }
        return lesson.getLiveType() == 2 || lesson.getLiveType() == 3;
    }

    public Boolean getNeedShowShareButton() {
        // Only the value 1 gives true; null, 0 and every other number give false.
        if (null == needShowShareButton) return false;

        return needShowShareButton == 1;
    }

    public void setNeedShowShareButton(Integer needShowShareButton) {
        this.needShowShareButton = needShowShareButton;
    }
}
