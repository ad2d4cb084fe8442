/*
 * Single-field holder for an online viewer count.
 */
package com.galtabex.vip.play.onlineplay.model.bean;

public class OnlineNumBean {
    public int num;
}
