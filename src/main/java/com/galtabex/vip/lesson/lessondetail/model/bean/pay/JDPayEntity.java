/*
 * Plain holder for an order id, an order number and a signed payload string.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean.pay;

public class JDPayEntity {
    public String orderId;
    public String orderNo;
    public String signData;
}
