/*
 * Report for a dropped connection, carrying IP, delay and session id as strings under the
 * conn_disconnect type fixed in the constructor.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeConnDisconnect extends AbsReportType {

    /**
     * 断开连接log上报
     * type=conn_disconnect
     */

    private String ip;
    private String delay;
    private String sessionId;

    public ReportTypeConnDisconnect(String ip, String delay, String sessionId) {
        // The type is passed up to the base class, which keeps it; this class has no field for it.
        super(TYPE_CONN_DISCONNECT);
        this.ip = ip;
        this.delay = delay;
        this.sessionId = sessionId;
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
}
