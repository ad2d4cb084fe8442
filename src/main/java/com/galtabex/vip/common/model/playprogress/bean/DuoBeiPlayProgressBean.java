/*
 * Holds a playback position, a total time and a server time as plain public fields.
 */
package com.galtabex.vip.common.model.playprogress.bean;

public class DuoBeiPlayProgressBean {

    public int currentTime;
    public int totalTime;
    public long serverTime;


}
