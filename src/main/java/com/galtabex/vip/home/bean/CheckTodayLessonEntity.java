package com.galtabex.vip.home.bean;

import java.io.Serializable;

/**
 * 当日课程
 */
public class CheckTodayLessonEntity implements Serializable {
    /**
     *  have == 1: 有当天课程
     *  have == 0: 没有当天课程
     */
    public Integer have;
    /**
     * TodayLessonModelImpl treats a null have, or any value other than 1, as no lesson today.
     */
    public Long stime;
}
