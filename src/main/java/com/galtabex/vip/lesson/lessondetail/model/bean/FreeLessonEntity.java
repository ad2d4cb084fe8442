/*
 * Holds the result of claiming a free course: the QR code image shown afterwards.
 */
package com.galtabex.vip.lesson.lessondetail.model.bean;

/**
 * 领取免费课程（GET api/order/buyFree）的返回数据：领取成功后展示的加群二维码图片
 */
public class FreeLessonEntity {
    public String qrCode;
}
