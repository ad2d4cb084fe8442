/*
 * Holds one lesson of the daily schedule and derives its display state from the server clock.
 * getCurrentStateString and getCurrentStateTextColor apply the same ordered tests to
 * ServerTime.get(), so a label and its color agree when both are read at the same moment.
 * caseToLesson copies all eight fields into a Lesson for playback. A lesson counts as learned only
 * when learned is exactly 1.
 */
package com.galtabex.vip.daylesson.model.bean;

import android.support.annotation.ColorRes;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.lesson.ILesson;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;

/**
 * 每日课程里的一节课：所属课程、老师、起止时间，以及本机是否学过（看过直播或回放）
 */
public class DayLessonItem implements ILesson {

    private String courseId;
    private String lessonId;
    /** 课节名 */
    private String title;
    private String courseTitle;
    private String teacherName;
    /** 开始时间（毫秒） */
    private long begin;
    /** 结束时间（毫秒） */
    private long finish;
    /** 1 表示学过 */
    private int learned;

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public String getLessonId() {
        return lessonId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getLessonName() {
        return title;
    }

    @Override
    public String getCourseTitle() {
        return courseTitle;
    }

    @Override
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    @Override
    public String getTeacherName() {
        return teacherName;
    }

    public long getBegin() {
        return begin;
    }

    @Override
    public Long getFinish() {
        // The primitive field is autoboxed to satisfy the interface's Long return type, so the
        // result is never null.
        return finish;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public boolean hasLearned() {
        // Any value other than 1, including the default 0, means not learned.
        return learned == 1;
    }

    /**
     * 转成播放用的 {@link Lesson}，与课表中的课一样
     */
    public Lesson caseToLesson() {
        // Every field is copied, including the learned flag, so the played Lesson matches this
        // item exactly.
        Lesson lesson = new Lesson();
        lesson.setLessonId(lessonId);
        lesson.setCourseId(courseId);
        lesson.setTitle(title);
        lesson.setCourseTitle(courseTitle);
        lesson.setTeacherName(teacherName);
        lesson.setBegin(begin);
        lesson.setFinish(finish);
        lesson.setLearned(learned);
        return lesson;
    }

    /**
     * 课程当前的状态：直播中、今日直播、未开始，结束后为回放
     */
    public String getCurrentStateString() {
        // The tests run in order: at or past finish is replay, from begin up to finish is live,
        // otherwise the same calendar day as begin is today's live. Example: begin 10:00, finish
        // 11:00 and now 09:00 on the same day gives "今日直播". Now 11:00 gives "回放", because finish
        // is inclusive.
        long now = ServerTime.get();
        if (now >= finish) {
            return "回放";
        } else if (now >= begin) {
            return "直播中";
        } else if (TimeUtils.formatMillis(now, "yyyyMMdd").equals(TimeUtils.formatMillis(begin, "yyyyMMdd"))) {
            return "今日直播";
        } else {
            return "未开始";
        }
    }

    /**
     * 状态文字的颜色，与 {@link #getCurrentStateString()} 对应
     */
    @ColorRes
    public int getCurrentStateTextColor() {
        long now = ServerTime.get();
        // Uses the same thresholds in the same order as getCurrentStateString. A change to one
        // must be made in the other, or labels and colors drift apart.
        if (now >= finish) {
            return R.color.gray_aa;
        } else if (now >= begin) {
            return R.color.frag_lesson_item_status_starting_font;
        } else if (TimeUtils.formatMillis(now, "yyyyMMdd").equals(TimeUtils.formatMillis(begin, "yyyyMMdd"))) {
            return R.color.frag_lesson_item_status_today_font;
        } else {
            return R.color.frag_lesson_item_status_not_start_font;
        }
    }
}
