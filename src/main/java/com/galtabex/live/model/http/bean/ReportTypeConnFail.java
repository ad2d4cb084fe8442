/*
 * Report for a failed socket connection: the IP and delay, as strings, under the type fixed in the
 * constructor.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeConnFail extends AbsReportType {

    /**
     * socket连接失败log上报
     * type=conn_fail
     */

    private String ip;
    private String delay;

    public ReportTypeConnFail(String ip, String delay) {
        super(TYPE_CONN_FAIL);
        this.ip = ip;
        this.delay = delay;
    }

    public String getIp() {
        return ip;
    }

    public String getDelay() {
        return delay;
    }
}
