/*
 * Configuration bean with a duid string, a time value and a list of ws types, each pairing an
 * integer wsType with a name.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

public class Config {

    public String duid;
    public long stime;
    public List<WsTypesBean> wsTypes;

    @Override
    public String toString() {
        return "Config{" +
                "duid='" + duid + '\'' +
                ", stime=" + stime +
                ", wsTypes=" + wsTypes +
                '}';
    }

    public static class WsTypesBean {

        public int wsType;
        public String name;
    }
}
