/*
 * Joins the download-item, lesson and level-constant contracts into one type for a stored lesson,
 * adding accessors for its md5, lesson URL and live type.
 */
package com.galtabex.vip.lesson.db;

import com.galtabex.vip.common.constant.LevelConstants;
import com.galtabex.vip.lesson.ILesson;
import com.galtabex.vip.lesson.download.DownloadItem;

public interface IDownloadLesson extends DownloadItem, ILesson, LevelConstants {
    /**
     * 获取已下载大小
     */
    @Override
    Long getDownloadedSize();

    /**
     * 获取md5
     */
    String getMd5();

    /**
     * 获取lessonUrl
     */
    String getLessonUrl();

    /**
     * 获取直播类型
     */
    Integer getLiveType();

    /**
     * 获取lessonId
     */
    @Override
    String getLessonId();
}
