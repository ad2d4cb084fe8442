/*
 * Plain holder carrying one integer state from a payment check.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean.pay;

public class PayCheckEntity {
    public int state;
}
