/*
 * Plain holder for the agent, SDK version and app version strings sent with an upload. Each field
 * starts null and has a getter and a setter.
 */
package com.galtabex.live.model.bean;

/**
 * 上报时附带的设备与版本信息
 */
public class UpExtra {

    private String agent;
    private String sdkVersion;
    private String appVersion;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
