package com.galtabex.vip.kotlin.vipClass.bean

import com.galtabex.vip.lesson.lessondetail.model.bean.Course

/**
 * 我的班级详情（api/mycourse/class/detail）
 */
data class VipClassBean(val courseId: Int = 0,
                        val title: String? = null,
                        val description: String? = null,
                        val status: String? = null,
                        val picSquare: String? = null,
                        /** 到期时间，毫秒 */
                        val expirationDate: Long? = null,
                        val qqGroup: String? = null,
                        /** 班级形式，2、3 的班级可以填报志愿 */
                        val classForm: Int = 0,
                        /** 合同签署状态：0 未签，1 已签 */
                        val signState: Int = -1,
                        val contractUrl: String? = null,
                        val creditCount: Int = 0,
                        /** 班级作业的 md5，与本地缓存不同时表示有新作业 */
                        val taskIdsMd5: String? = null,
                        /** 是否开放志愿填报：1 开放 */
                        val schoolChoice: Int = 0,
                        /** 是否已填报过志愿：1 已填报 */
                        val schoolChoiceFilled: Int = 0,
                        /** 学生证：-1 入学手续（资料、合同）未完成，0 未制作，1 已制作，2 姓名已变、需更新 */
                        val cardState: Int = -1,
                        /** 教材快递 */
                        val express: Course.ExpressBean? = null,
                        val courses: List<CourseSystem>? = null)
