/*
 * Settings for one device model: speaker-to-microphone delay and two flags forcing one echo
 * canceller or the other; only getters exist, so a new instance keeps null model, zero delay and
 * both flags false.
 */
package com.galtabex.live.model.livedomain.player.audio.echo.bean;

/**
 * 一种机型的回音消除配置: 扬声器到麦克风的延迟 (ms), 是否强制用 webrtc 或系统的回音消除
 */
public class DelayItem {

    private String model;
    private int delay;
    private boolean forceWebrtc;
    private boolean forceSystemAec;

    public String getModel() {
        return model;
    }

    public int getDelay() {
        return delay;
    }

    public boolean getForceWebrtc() {
        return forceWebrtc;
    }

    public boolean getForceSystemAec() {
        return forceSystemAec;
    }

    @Override
    public String toString() {
        return "DelayItem{" +
                "model='" + model + '\'' +
                ", delay=" + delay +
                ", forceWebrtc=" + forceWebrtc +
                ", forceSystemAec=" + forceSystemAec +
                '}';
    }
}
