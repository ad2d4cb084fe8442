/*
 * Generic envelope for a page request: a type, two callback URLs and a typed payload.
 */
package com.galtabex.vip.common.model.bean;

public class JSBean<T> {

    public String type;

    /**
     * 成功回调
     */
    public String successUrl;

    /**
     * 失败回调
     */
    public String failUrl;

    /**
     * 数据
     */
    public T data;
}
