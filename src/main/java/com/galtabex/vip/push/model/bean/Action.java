/*
 * Tapped-notification action: a type string plus untyped extra fields.
 */
package com.galtabex.vip.push.model.bean;

import java.util.Map;

/**
 * 说明:    点击通知栏后动作
 */

public class Action {
    public String action;
    public Map<String, Object> extra;
}
