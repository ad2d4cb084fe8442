/*
 * Request bean pairing a lesson id with an md5 string. The fields are public and also exposed
 * through getters and setters; the no-argument constructor leaves both null, the two-argument one
 * sets both at once, and toString prints both quoted.
 */
package com.galtabex.vip.common.model.bean;

public class LessonNotifyRequestData {
    public String lessonId;
    public String md5;

    public LessonNotifyRequestData() {
    }

    public LessonNotifyRequestData(String lessonId, String md5) {
        this.lessonId = lessonId;
        this.md5 = md5;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "LessonNotifyRequestData{" +
                "lessonId='" + lessonId + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
