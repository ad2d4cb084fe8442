package com.galtabex.vip.account.model.bean;

/**
 * 只表示操作成功、不带数据的接口结果（获取验证码、提交评论、反馈等）
 */
public class Message {
}
