package com.galtabex.live.model.http.bean;

/**
 * 网络状态接口 (summary) 的返回; 没有调用方读取其中的字段
 */
public class TestNetState {
}
