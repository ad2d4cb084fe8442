/*
 * Holds one course's detail data for the user, including optional progress and sales contact.
 * caseToCourse copies the fields needed for offline caching into a Course. LearningProgress holds
 * percentage rates as mutable floats. Serializable lets both classes travel in a Bundle.
 */
package com.galtabex.vip.kotlin.vipCourse.bean

import com.galtabex.vip.kotlin.vipClass.bean.SalesBean
import com.galtabex.vip.lesson.lessondetail.model.bean.Course
import java.io.Serializable

/**
 * 我的课程详情（api/mycourse/detail）
 *
 * 时间均为毫秒时间戳
 */
data class VipCourseBean(val courseId: String? = null,
                         val title: String? = null,
                         val pic: String? = null,
                         /** 1 表示混合班，显示学习进度 */
                         val type: Int = 0,
                         val lessonCount: Int = 0,
                         val courseBegin: Long? = null,
                         val courseFinish: Long? = null,
                         val expirationDate: Long? = null,
                         val qqGroup: String? = null,
                         val learningProgress: LearningProgress? = null,
                         /** 专属咨询老师 */
                         val sales: SalesBean? = null) : Serializable {

    /**
     * 学习进度，百分比
     */
    data class LearningProgress(var learnedRate: Float = 0f,
                                var taughtRate: Float = 0f,
                                var classAvgRate: Float = 0f) : Serializable

    /**
     * 转成离线缓存保存用的 [Course]
     */
    fun caseToCourse(): Course = Course().also {
        // learningProgress and sales are left out of the Course, so cached copies lack them.
        it.courseId = courseId
        it.title = title
        it.pic = pic
        it.type = type
        it.lessonCount = lessonCount
        // The nullable Long times are copied as is, so a missing begin, finish or expiry stays
        // null.
        it.courseBegin = courseBegin
        it.courseFinish = courseFinish
        it.expirationDate = expirationDate
        it.qqGroup = qqGroup
    }
}
