/*
 * Report for a buffer-empty (stall) event. It fixes the report type in the base class and carries
 * cache size, IP, delay and session id, all of them strings. toString appends the base class
 * output.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeBufferEmpty extends AbsReportType {

    /**
     * 卡顿log上报
     * type=buffer_empty
     */

    private String cacheSize;
    private String ip;
    private String delay;
    private String sessionId;

    public ReportTypeBufferEmpty(String cacheSize, String ip, String delay, String sessionId) {
        // The type is fixed by the subclass, so callers cannot create a buffer-empty report under
        // another type.
        super(TYPE_BUFFER_EMPTY);
        this.cacheSize = cacheSize;
        this.ip = ip;
        this.delay = delay;
        this.sessionId = sessionId;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public String getIp() {
        return ip;
    }

    public String getDelay() {
        return delay;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // The base class part comes last, after the closing brace of this class's fields.
        return "ReportTypeBufferEmpty{" +
                "cacheSize='" + cacheSize + '\'' +
                ", ip='" + ip + '\'' +
                ", delay='" + delay + '\'' +
                ", sessionId='" + sessionId + '\'' +
                "} " + super.toString();
    }
}
