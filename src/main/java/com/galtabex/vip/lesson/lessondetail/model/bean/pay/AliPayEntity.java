/*
 * Holds an order result: its number and the payment string passed to the payment SDK.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean.pay;

/**
 * 支付宝下单结果：订单号和交给支付宝 SDK 的支付串
 */
public class AliPayEntity {
    public String orderNo;
    public String payInfo;
}
