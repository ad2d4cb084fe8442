package com.galtabex.vip.mall.bean

/**
 * 在售班级（课程）的详情（/api/class/detail/info）
 *
 * 时间均为毫秒时间戳，价格以分为单位
 */
data class ClassDetail(val courseId: Int = 0,
                       /** 1: 班级  2: 体验课 */
                       val vipCourseType: Int = 0,
                       val title: String = "",
                       val picSquare: String? = null,
                       val price: Int = 0,
                       val goodsNo: String = "",
                       val classForm: Int = 0,
                       val sellStart: Long = 0,
                       val sellEnd: Long = 0,
                       /** 1: 开售前可预约 */
                       val reserveType: Int = 0,
                       /** 限售人数 */
                       val quota: Int = 0,
                       /** 已售出的名额 */
                       val usedQuota: Int = 0,
                       /** 1: 当前用户已购买 */
                       val bought: Int = 0,
                       /** 1: 当前用户已预约 */
                       val reserved: Int = 0,
                       /** 1: 需要寄送教材，下单时填收货地址 */
                       val needAddress: Int = 0,
                       /** 预约后加入的 QQ 群 */
                       val qqGroup: String? = null,
                       /** 下单时要选的考试科目 */
                       val examSubject: List<ExamSubject>? = null,
                       /** 课程体系 */
                       val courseSystem: List<CourseSystem>? = null)
