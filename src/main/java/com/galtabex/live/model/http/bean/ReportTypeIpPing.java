/*
 * Builds an ip_ping report whose params string is laid out by hand instead of by reflection. It
 * writes one ip<address>=<delays>; pair per pinged port, then userId, device and the shared
 * extras.
 */
package com.galtabex.live.model.http.bean;

import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

import java.util.List;

public class ReportTypeIpPing  extends AbsReportType {


    /**
     *
     * 网络 质量log上报
     type:ip_ping
     格式：ip<端口ip地址>=<端口ping的时间延迟值, 以逗号分隔>;
     */

    private List<DelayedPort> ips;

    public ReportTypeIpPing( List<DelayedPort> ips) {
        super(TYPE_IP_PING);
        this.ips = ips;
    }


    public List<DelayedPort> getIps() {
        return ips;
    }

    public void setIps(List<DelayedPort> ips) {
        this.ips = ips;
    }

    @Override
    public String getParamsStr() {

        StringBuilder result = new StringBuilder();
        for (DelayedPort delayedPort : ips) {
            result.append("ip" + delayedPort.port.getIp());
            result.append("=");
            for (int i = 0; i < delayedPort.delays.length; i++) {
                result.append(delayedPort.delays[i]);
                if (i < delayedPort.delays.length - 1) {
                    result.append(",");
                }
            }
            result.append(";");
        }
        result.append("userId=" + getUserId());
        result.append(";");
        result.append("device=" + getDevice());
        result.append(";");
        addExtra(result);
        return result.toString();
    }
}
