/*
 * Holds one textbook shipment row as the server sends it, with the recipient address, the carrier
 * and the tracking number, and all times in milliseconds. It implements Serializable, so a whole
 * row can be passed between screens as one extra. The companion functions give the two values that
 * expressProgress is compared against.
 */
package com.galtabex.vip.express.model

import java.io.Serializable

/**
 * 一次教材快递（/api/express/list、/api/express/listInClass）
 *
 * 时间为毫秒时间戳
 */
data class Express(val orderNo: String = "",
                   /** 订单中的第几次发货 */
                   val index: Int = 0,
                   /** 班级（课程）名称 */
                   val title: String? = null,
                   val expressName: String? = null,
                   /** 发货进度：[progressNoShip] 待发货，[progressShopped] 已发货 */
                   val expressProgress: Int = 0,
                   /** 可以修改收货地址的截止时间 */
                   val close: Long = 0L,
                   val realName: String? = null,
                   val contactTel: String? = null,
                   val provinceCode: String? = null,
                   val provinceName: String? = null,
                   val cityCode: String? = null,
                   val cityName: String? = null,
                   val areaCode: String? = null,
                   val areaName: String? = null,
                   val address: String? = null,
                   /** 省市区 code 是否对应当前的地址库 */
                   val isLatest: Boolean = false,
                   val expressCompany: String? = null,
                   /** 快递公司编码（快递 100） */
                   val companyCode: String? = null,
                   val expressNo: String? = null) : Serializable {

    /**
     * progressNoShip() returns 0 and progressShopped() returns 1, so a row with expressProgress 1
     * counts as shipped; compare against these functions rather than bare numbers.
     */
    companion object {
        fun progressNoShip(): Int = 0

        fun progressShopped(): Int = 1
    }
}
