/*
 * Holds an order result: its number and the payment parameters as a JSON string.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean.pay;

/**
 * 微信下单结果：订单号和微信支付参数（JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign）
 */
public class WxPayEntity {
    public String orderNo;
    public String payInfo;
}
