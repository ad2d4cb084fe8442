/*
 * Serializable row object for the coursecache table: one cached course per user, with download
 * counters, timing values and display fields. CourseDbDao fills it through the all-argument
 * constructor or the setters and reads it back through the getters, so the constructor's parameter
 * order must match the column order defined there. Every field is a nullable wrapper type, and a
 * null field is stored as SQL NULL.
 */
package com.galtabex.vip.lesson.db;

import java.io.Serializable;

public class CourseDb implements Serializable {
    /**
     * Fixed stream version for Java serialization. Changing it makes previously serialized copies
     * fail to deserialize.
     */
    private static final long serialVersionUID = 536871008;
    /**
     * Primary key. It is null until CourseDbDao inserts the row and writes back the generated row
     * id.
     */
    private Long _id;
    /**
     * Together with courseId this forms a unique index in the table, so one localuid can have at
     * most one row per course id.
     */
    private String localuid;
    private String courseId;
    private Integer type;
    private Integer lessonCount;
    private Integer downloadedCount;
    private Long downloadedSize;
    private Integer downloadStatus;
    private Long utime;
    private Long ctime;
    private String title;
    private String pic;
    private Long courseBegin;
    private Long courseFinish;
    private Long expirationDate;
    private String qqGroup;
    /**
     * Defaults to false only for objects made with the no-argument constructor. The full
     * constructor stores whatever it is given, including null.
     */
    private Boolean disabled = false;

    private Integer wsType;


    /**
     * Leaves every field null except disabled, which starts as false.
     */
    public CourseDb() {
    }

    /**
     * Parameters follow the table's column order, positions 0 to 17, which CourseDbDao.readEntity
     * relies on when it builds an entity from a cursor row. Inserting or reordering a parameter
     * without changing that reader shifts values into the wrong fields.
     */
    public CourseDb(Long _id, String localuid, String courseId, Integer type, Integer lessonCount, Integer downloadedCount, Long downloadedSize, Integer downloadStatus, Long utime, Long ctime, String title, String pic, Long courseBegin, Long courseFinish, Long expirationDate, String qqGroup, Boolean disabled, Integer wsType) {
        this._id = _id;
        this.localuid = localuid;
        this.courseId = courseId;
        this.type = type;
        this.lessonCount = lessonCount;
        this.downloadedCount = downloadedCount;
        this.downloadedSize = downloadedSize;
        this.downloadStatus = downloadStatus;
        this.utime = utime;
        this.ctime = ctime;
        this.title = title;
        this.pic = pic;
        this.courseBegin = courseBegin;
        this.courseFinish = courseFinish;
        this.expirationDate = expirationDate;
        this.qqGroup = qqGroup;
        this.disabled = disabled;
        this.wsType = wsType;
    }

    public String getLocaluid() {
        return localuid;
    }

    public void setLocaluid(String localuid) {
        this.localuid = localuid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(Integer lessonCount) {
        this.lessonCount = lessonCount;
    }

    public Integer getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(Integer downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public Long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Long getUtime() {
        return utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Long getCourseBegin() {
        return courseBegin;
    }

    public void setCourseBegin(Long courseBegin) {
        this.courseBegin = courseBegin;
    }

    public Long getCourseFinish() {
        return courseFinish;
    }

    public void setCourseFinish(Long courseFinish) {
        this.courseFinish = courseFinish;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    /**
     * Returns a Boolean that may be null when the column was NULL. Unboxing it directly in a
     * condition then throws NullPointerException.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public Integer getWsType() {
        return wsType;
    }

    public void setWsType(Integer wsType) {
        this.wsType = wsType;
    }

    /**
     * Lists every field for logging, quoting the string ones. Null fields print as the word null.
     */
    @Override
    public String toString() {
        return "CourseDb{" +
                "_id=" + _id +
                ", localuid='" + localuid + '\'' +
                ", courseId='" + courseId + '\'' +
                ", type=" + type +
                ", lessonCount=" + lessonCount +
                ", downloadedCount=" + downloadedCount +
                ", downloadedSize=" + downloadedSize +
                ", downloadStatus=" + downloadStatus +
                ", utime=" + utime +
                ", ctime=" + ctime +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", courseBegin=" + courseBegin +
                ", courseFinish=" + courseFinish +
                ", expirationDate=" + expirationDate +
                ", qqGroup='" + qqGroup + '\'' +
                ", disabled=" + disabled +
                ", wsType=" + wsType +
                '}';
    }

    /**
     * The DAO handles the key through this pair: hasKey tests it for null, and
     * updateKeyAfterInsert sets it from the new row id.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
