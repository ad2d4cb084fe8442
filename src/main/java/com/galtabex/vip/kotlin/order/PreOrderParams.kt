/*
 * Holds what the user picks during checkout and turns it into order request parameters. The
 * constructor fixes the class being bought. The checkout steps then add choices: addNewExamSubject
 * for each exam subject, setUserInfo for the shipping address, and payType for the payment method.
 * payParams reads all of this state when the order is placed, so those setters must run before it
 * is read. Fields that were never set go out as empty strings.
 */
package com.galtabex.vip.kotlin.order

import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.address.AddressDatabase
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.mall.bean.ExamSubject
import java.io.Serializable

/**
 * 下单流程的参数：要买的班级（课程），以及下单过程中选的考试科目、填的收货地址和支付方式
 *
 * @param classId 班级 id（体验课为课程 id）
 * @param price 价格，单位分
 * @param vipCourseType 1 班级，2 体验课
 * @param classForm 班级形式
 * @param needAddress 需要寄送教材，下单前要填收货地址
 * @param examSubject 需要选择的考试科目
 */
class PreOrderParams(val classId: String,
                     val title: String,
                     val price: String,
                     val goodsNo: String,
                     val vipCourseType: Int,
                     val classForm: Int,
                     private val needAddress: Boolean,
                     val examSubject: List<ExamSubject>) : Serializable {

    /** 支付方式：7 支付宝，10 京东，12 微信 */
    var payType: String = ""

    /** 每门考试科目选中的课程 id */
    private val selectedExamSubjects = LinkedHashMap<String, Int>()

    /**
     * These shipping fields stay empty until setUserInfo runs; payParams sends whatever they hold
     * at that moment.
     */
    private var tel = ""
    private var address = ""
    private var realName = ""
    private var provinceCode = ""
    private var cityCode = ""
    private var areaCode = ""

    /**
     * Keyed by subject title, so picking again for the same subject replaces its course id. The
     * LinkedHashMap keeps that subject's first position, so the joined ids follow the order in
     * which subjects were first picked: A→3, B→5, then A→7 gives "7,5".
     */
    fun addNewExamSubject(title: String, courseId: Int) {
        selectedExamSubjects[title] = courseId
    }

    /** 每门考试科目都选了课程 */
    fun checkNextEnable(): Boolean = examSubject.all { selectedExamSubjects.containsKey(it.title) }

    fun isVipCourse(): Boolean = vipCourseType == 1

    fun isAddAddress(): Boolean = needAddress

    /**
     * Overwrites all six address fields together; calling it again fully replaces the earlier
     * address.
     */
    fun setUserInfo(tel: String, address: String, realName: String, provinceCode: String, cityCode: String, areaCode: String) {
        this.tel = tel
        this.address = address
        this.realName = realName
        this.provinceCode = provinceCode
        this.cityCode = cityCode
        this.areaCode = areaCode
    }

    /**
     * 下单（api/order/buy2）的参数；选中的考试课程 id 以逗号分隔，收货地址带上地址库版本
     */
    val payParams: Map<String, String>
        get() = ParamsFactory.goodsOrderParams(goodsNo, tel, realName, address, "", provinceCode, cityCode, areaCode,
                payType, selectedExamSubjects.values.joinToString(","),
                if (needAddress) AddressDatabase.getDataVersion(KcApplication.instance) else 0)
}
