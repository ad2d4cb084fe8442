/*
 * Serializable extra for the main action, carrying a target string.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    首页模块
 */

public class ActionMainExtra implements Serializable {

    public String target;
}
