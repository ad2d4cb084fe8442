package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    链接
 */

public class ActionUrlExtra implements Serializable {

    /**
     * 加载的URL
     */
    public String url;

    /**
     * 页面标题
     */
    public String title;
}
