/*
 * Holds one stored lesson and also serves as a checkable list item and a download item. The
 * all-field constructor sets the stored columns, while courseName, learned, checked, selectable
 * and needWatting keep their defaults until set. Download progress is derived from downloadedSize
 * and size. The waiting flag is one-shot: setWattingTag raises it and needWatting() returns it and
 * clears it.
 */
package com.galtabex.vip.lesson.db;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.ui.CheckableItem;

public class LessonDb implements CheckableItem, IDownloadLesson {
    private static final String TAG = "LessonDb";

    /**
     * These defaults only hold for the no-arg constructor; the all-field constructor overwrites
     * disabled, downloadedSize, lessonPosition and shared with whatever it is passed, null
     * included.
     */
    private Boolean disabled = false;

    private Long downloadedSize = 0L; // 已下载的大小
    private Long lessonPosition = 0L; // 回放课课程 播放位置
    private Boolean shared = false; // 是否是共享课程

    // necessary for checked item
    private Boolean checked = false;
    private Boolean selectable = true;
    private Boolean needWatting = false;

    /**
     * Backs both the course-title and course-name accessor pairs, so setting either one changes
     * both getters.
     */
    private String courseName;
    /**
     * Kept as a string; isLearned treats only the exact value "1" as learned, and null or any
     * other value as not learned.
     */
    private String learned;

    @Override
    public Long getFinish() {
        return 0L;
    }

    @Override
    public void setCourseTitle(String courseTitle) {
        this.courseName = courseTitle;
    }

    @Override
    public String getCourseTitle() {
        return courseName;
    }

    @Override
    public String getDownloadUrl() {
        // The download address is the lesson URL itself; there is no separate field for it.
        return getLessonUrl();
    }

    /**
     * Percent, with the multiply done first so integer division keeps whole percents: 512 of 2048
     * gives 100*512/2048 = 25, and 999 of 1000 gives 99. A null or zero size returns 0 instead of
     * dividing by zero; the result is not capped at 100.
     */
    public Long getProgress() {
        if (size == null || size == 0 || downloadedSize == null) {
            return 0L;
        }
        return 100 * downloadedSize / size;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    public Boolean isLearned() {
        return "1".equals(learned);
    }

    @Override
    public void setChecked(Boolean bChecked) {
        this.checked = bChecked;
    }

    @Override
    public Boolean canSelect() {
        return selectable;
    }

    public void setSelectable(boolean canSelect) {
        this.selectable = canSelect;
    }

    @Override
    public Boolean needWatting() {
        Logger2.logInfoWithTag("needWatting", "needWatting = " + needWatting);
        boolean ret = needWatting;
        needWatting = false;
        Logger2.logInfoWithTag("needWatting", "result = " + ret +" needWatting = " + needWatting);
        return ret;
    }

    public Boolean isNeedWatting() {
        return needWatting;
    }

    @Override
    public void setWattingTag() {
        this.needWatting = true;
    }

    /**
     * 设置是否等待下载
     */
    public void setNeedWatting(Boolean needWatting) {
        this.needWatting = needWatting;
    }


    private Long _id;

    private String localuid;
    private String lessonId;
    private String courseId;
    private Integer liveType;

    private Integer index;

    private Long size;
    private Integer downloadStatus;

    private String title;
    private String teacherName;
    private String classId;

    private Long ctime;

    private Long utime;
    private String lessonUrl;
    private String md5;

    private String talkFunPlaybackToken;

    private Integer wsType;

    public Integer getWsType() {
        return wsType;
    }

    public void setWsType(Integer wsType) {
        this.wsType = wsType;
    }

    /**
     * Leaves every field at its declared default, or null where there is none.
     */
    public LessonDb() {
    }

    /**
     * Parameter order differs from field order (downloadedSize follows size, lessonPosition
     * follows lessonUrl), so values must be passed in exactly this order.
     */
    public LessonDb(Long _id, String localuid, String lessonId, String courseId, Integer liveType,
                    Integer index, Long size, Long downloadedSize, Integer downloadStatus,
                    String title, String teacherName, String classId, Long ctime, Long utime,
                    String lessonUrl, Long lessonPosition, String md5, Boolean disabled,
                    String talkFunPlaybackToken, Boolean shared, Integer wsType) {
        this._id = _id;
        this.localuid = localuid;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.liveType = liveType;
        this.index = index;
        this.size = size;
        this.downloadedSize = downloadedSize;
        this.downloadStatus = downloadStatus;
        this.title = title;
        this.teacherName = teacherName;
        this.classId = classId;
        this.ctime = ctime;
        this.utime = utime;
        this.lessonUrl = lessonUrl;
        this.lessonPosition = lessonPosition;
        this.md5 = md5;
        this.disabled = disabled;
        this.talkFunPlaybackToken = talkFunPlaybackToken;
        this.shared = shared;
        this.wsType = wsType;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLocaluid() {
        return localuid;
    }

    public void setLocaluid(String localuid) {
        this.localuid = localuid;
    }

    @Override
    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    @Override
    public Long getDownloadedSize() {
        return downloadedSize;
    }

    @Override
    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    @Override
    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getLessonName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public Long getUtime() {
        return utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    @Override
    public String getLessonUrl() {
        return lessonUrl;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    public Long getLessonPosition() {
        return lessonPosition;
    }

    public void setLessonPosition(Long lessonPosition) {
        this.lessonPosition = lessonPosition;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getName() {
        return this.title;
    }

    @Override
    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public String getTalkFunPlaybackToken() {
        return talkFunPlaybackToken;
    }

    public void setTalkFunPlaybackToken(String talkFunPlaybackToken) {
        this.talkFunPlaybackToken = talkFunPlaybackToken;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public String getLearned() {
        return learned;
    }

    public void setLearned(String learned) {
        this.learned = learned;
    }

    @Override
    public Long getAtime() {
        return ctime;
    }

    /**
     * Plain readers with no side effect, unlike needWatting(), which clears the flag it returns.
     */
    public Boolean getChecked() {
        return checked;
    }

    public Boolean getNeedWatting() {
        return needWatting;
    }

}
