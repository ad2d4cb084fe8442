/*
 * Generic envelope for live API responses, where D is the type of the results payload. It has
 * getters only, so values come from whatever fills the fields; anything absent stays null or zero.
 */
package com.galtabex.live.model.http.bean;

/**
 * 直播接口的返回: results 为数据, 失败时 errorCode / errorMsg 说明原因
 */
public class BaseApi<D> {

    private int errorCode;
    private String errorMsg;
    private long stime;
    private D results;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getStime() {
        return stime;
    }

    public D getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "BaseApi{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", stime=" + stime +
                ", results=" + results +
                '}';
    }
}
