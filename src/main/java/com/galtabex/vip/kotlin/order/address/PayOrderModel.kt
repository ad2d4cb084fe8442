/*
 * Starts payment-info requests for Alipay, WeChat Pay and JD Pay, plus an order-status query. Each
 * public method gets a Call from SuperRetrofit's request interface and passes it to the generic
 * sendRequest. sendRequest wraps the caller's listener and hands the call to SuperRetrofit. The
 * class keeps no state between calls.
 */
package com.galtabex.vip.kotlin.order.address

import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.DialogAwareCallback
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.network.base.bean.BaseApi
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.AliPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.JDPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.PayCheckEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.WxPayEntity
import retrofit2.Call

class PayOrderModel {

    /**
     * 获取支付宝支付信息
     */
    fun getAliPayInfo(params: Map<String, String>, requestListener: SuperRetrofit.ResultCallback<AliPayEntity>) {
        // The params map is sent as given; nothing here adds or checks keys.
        val call = SuperRetrofit.getRequest().getAliPayInfo(params)
        sendRequest(call, requestListener)
    }

    /**
     * 获取微信支付信息
     */
    fun getWxPayInfo(params: Map<String, String>, requestListener: SuperRetrofit.ResultCallback<WxPayEntity>) {
        val call =  SuperRetrofit.getRequest().getWxPayInfo(params)
        sendRequest(call, requestListener)
    }

    fun getJDPayInfo(params: Map<String, String>, requestListener: SuperRetrofit.ResultCallback<JDPayEntity>) {
        val call =  SuperRetrofit.getRequest().getJDPayInfo(params)
        sendRequest(call, requestListener)
    }

    /**
     * All four requests go through here with the same false flag. The listener is typed on the
     * payload T inside BaseApi.
     */
    fun <T> sendRequest(call: Call<BaseApi<T>>, listener: SuperRetrofit.ResultCallback<T>) {
        val callback = DialogAwareCallback(false, listener)
        SuperRetrofit.sendRequestCall(call, callback)
    }


    /**
     * 订单查询接口
     */
    fun checkOrderState(orderNo: String?, requestListener: SuperRetrofit.ResultCallback<PayCheckEntity>) {
        // orderNo may be null and is passed to ParamsFactory.orderNoParams unchanged; the map it
        // builds becomes the request's parameters.
        val call = SuperRetrofit.getRequest().checkOrderState(ParamsFactory.orderNoParams(orderNo))
        sendRequest(call, requestListener)
    }

}
