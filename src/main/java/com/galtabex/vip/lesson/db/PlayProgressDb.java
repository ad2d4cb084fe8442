/*
 * Holds one lesson's playback progress, with a token, as public fields plus matching accessors.
 * The first constructor copies every field from an upload item's Progress and leaves _id null. The
 * second sets all fields including _id, and the empty one leaves everything at defaults.
 */
package com.galtabex.vip.lesson.db;

import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;

public class PlayProgressDb {
    public long stime;
    public long lessonId;
    public long progress;
    public long totaltime;
    public long ct;
    public String token;
    public String type;

    /**
     * Reads fields from progress directly, so progress must be non-null. The token comes from the
     * separate argument, and _id remains null.
     */
    public PlayProgressDb(PlayProgressUploadItemBean.Progress progress, String token) {
        this.token = token;
        this.ct = progress.ct;
        this.lessonId = progress.lessonId;
        this.progress = progress.progress;
        this.totaltime = progress.totaltime;
        this.type = progress.type;
        this.stime = progress.stime;
    }

    /**
     * Arguments come in a different order from the field declarations: id, token, type, progress,
     * totaltime, lessonId, ct, stime. Swapping two long arguments compiles silently.
     */
    public PlayProgressDb(Long id, String token, String type, long progress,
            long totaltime, long lessonId, long ct, long stime) {
        this._id = id;
        this.token = token;
        this.type = type;
        this.progress = progress;
        this.totaltime = totaltime;
        this.lessonId = lessonId;
        this.ct = ct;
        this.stime = stime;
    }

    public PlayProgressDb() {
    }

    /**
     * _id is the only private field and the only boxed one, so it can be null for a record that
     * has no id yet.
     */
    private Long _id;

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotaltime() {
        return this.totaltime;
    }

    public void setTotaltime(long totaltime) {
        this.totaltime = totaltime;
    }

    public long getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getCt() {
        return this.ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public long getStime() {
        return this.stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }
}
