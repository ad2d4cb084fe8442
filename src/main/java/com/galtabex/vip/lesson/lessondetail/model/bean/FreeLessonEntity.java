package com.galtabex.vip.lesson.lessondetail.model.bean;

/**
 * 领取免费课程（GET api/order/buyFree）的返回数据；调用方不读取其中的字段
 */
public class FreeLessonEntity {
}
