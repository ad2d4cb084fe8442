/*
 * Holds one downloadable lesson from the cached-lessons list and converts it into the Lesson
 * object used for downloading.
 */
package com.galtabex.vip.kotlin.VipLessonCache.bean

import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson

/**
 * 可缓存的一次课（api/mycourse/listCachedLessonNew）
 *
 * 时间均为毫秒时间戳，大小为字节
 */
data class VipLessonCacheItem(val lessonId: Int = 0,
                              val courseId: Int = 0,
                              val classId: String? = null,
                              val index: Int = 0,
                              val title: String? = null,
                              val teacherName: String? = null,
                              val begin: Long = 0L,
                              val finish: Long = 0L,
                              val liveType: Int = 0,
                              val lessonUrl: String? = null,
                              val androidSize: Long = 0L,
                              val md5: String? = null) {

    /** 离线缓存状态：-1 未缓存，1 已下载，2~4 下载中 */
    var downloadStatus: Int = -1

    /** 是否选中要下载 */
    var checked: Boolean = false

    /**
     * 转成下载用的 [Lesson]
     */
    fun castToLesson(courseTitle: String?): Lesson = Lesson().also {
        // The numeric ids become strings for Lesson, and the other fields copy across one to one.
        // downloadStatus and checked are declared in the class body, so they are not copied here
        // and are not part of this data class's equals, hashCode or copy.
        it.lessonId = lessonId.toString()
        it.courseId = courseId.toString()
        it.classId = classId
        it.index = index
        it.title = title
        it.teacherName = teacherName
        it.setBegin(begin)
        it.setFinish(finish)
        it.setLiveType(liveType)
        it.lessonUrl = lessonUrl
        it.androidSize = androidSize
        it.md5 = md5
        // This item does not carry the course title, so the caller supplies it; a null title is
        // passed through as is.
        it.courseTitle = courseTitle
    }
}
