package com.galtabex.vip.kotlin.order.address

import com.google.gson.annotations.SerializedName

/**
 * 京东支付页返回的结果（onActivityResult 中 extra jdpay_Result 的 JSON）
 *
 * status：JDP_PAY_SUCCESS 成功，JDP_PAY_CANCEL 取消，JDP_PAY_FAIL 失败，JDP_PAY_NOTHING 无结果
 */
data class JdPayResult(@SerializedName("payStatus") val status: String? = null,
                       @SerializedName("errorCode") val errorCode: String? = null)
