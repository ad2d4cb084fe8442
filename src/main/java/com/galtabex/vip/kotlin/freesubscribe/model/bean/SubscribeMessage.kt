package com.galtabex.vip.kotlin.freesubscribe.model.bean

/**
 * 预约课程（api/class/booking）成功的结果，不带数据
 */
class SubscribeMessage
