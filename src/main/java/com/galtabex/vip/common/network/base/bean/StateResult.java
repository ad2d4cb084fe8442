package com.galtabex.vip.common.network.base.bean;

/**
 * 变更状态接口（如 /api/question/changeState）的结果：调用方只关心请求是否成功，不读取内容
 */
public class StateResult {
}
