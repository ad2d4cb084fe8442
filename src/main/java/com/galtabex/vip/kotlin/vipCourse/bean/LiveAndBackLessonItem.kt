/*
 * Describes one lesson in a course's live or replay schedule, shown in lists and passed between
 * screens through Serializable. caseToLesson copies it into the Lesson type that playback and
 * caching work with. Only learned and downloadStatus are var, so list code can update them in
 * place before converting.
 */
package com.galtabex.vip.kotlin.vipCourse.bean

import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson
import java.io.Serializable

/**
 * 课程的一次课（直播课表、回放课表中的一项）
 *
 * 时间均为毫秒时间戳
 */
data class LiveAndBackLessonItem(val lessonId: Int = 0,
                                 val courseId: Int = 0,
                                 val classId: String? = null,
                                 /** 第几次课 */
                                 val index: Int = 0,
                                 val title: String? = null,
                                 val teacherName: String? = null,
                                 val begin: Long = 0L,
                                 val finish: Long = 0L,
                                 /** 直播状态：0 正在直播，1 今天，2 未开始 */
                                 val status: Int? = null,
                                 val liveType: Int = 0,
                                 val lessonUrl: String? = null,
                                 val androidSize: Long = 0L,
                                 val md5: String? = null,
                                 /** 1 表示已学过 */
                                 var learned: Int = 0,
                                 /** 离线缓存状态，-1 表示没有缓存 */
                                 var downloadStatus: Int = -1,
                                 var commentCount: Int = 0,
                                 /** 课程名，分享时用 */
                                 val courseTitle: String? = null,
                                 /** 考试类型，分享文案按它选取 */
                                 val wsType: Int = 0) : Serializable {

    /**
     * 转成播放、缓存用的 [Lesson]
     */
    fun caseToLesson(): Lesson = Lesson().also {
        // Numeric ids become strings, so a missing id (default 0) arrives as "0" rather than null.
        it.lessonId = lessonId.toString()
        it.courseId = courseId.toString()
        // Nullable text fields such as classId, title and lessonUrl pass through unchanged,
        // including null.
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
        // learned and downloadStatus are read at call time, so local updates made before
        // conversion are carried over. A downloadStatus of -1 stays -1, meaning no cache.
        it.learned = learned
        it.downloadStatus = downloadStatus
        it.courseTitle = courseTitle
        // status and commentCount are not copied, so a Lesson built here never carries them.
        it.wsType = wsType
    }
}
