/*
 * Wraps a server response so it can be read through ApiResult. getCode returns errorCode, getMsg
 * returns errorMsg and getData returns the typed results payload. requestId, stime and errorInfo
 * are kept only as public fields and appear in toString.
 */
package com.galtabex.vip.common.network.base.bean;

import com.galtabex.common.model.ApiResult;

import java.io.Serializable;

public class BaseApi<T> implements ApiResult<T> {

    @Override
    public int getCode() {
        return this.errorCode;
    }

    @Override
    public String getMsg() {
        return this.errorMsg;
    }

    @Override
    public T getData() {
        return this.results;
    }

    /**
     * http请求对应的id
     */
    public int requestId;

    /**
     * 业务错误码
     */
    public int errorCode;

    /**
     * 错误消息提示
     */
    public String errorMsg;
    public long stime;
    public T results;
    public ErrorInfo errorInfo;

    @Override
    public String toString() {
        return "BaseApi{" +
                "requestId=" + requestId +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", stime=" + stime +
                ", results=" + results +
                ", errorInfo=" + errorInfo +
                '}';
    }

    /**
     * Nested detail record that, unlike the outer class, implements Serializable; its toString
     * prints all three fields in quotes, the numeric time included.
     */
    public static class ErrorInfo implements Serializable{

        public long time;
        public String refer;
        public String device;

        @Override
        public String toString() {
            return "ErrorInfo{" +
                    "time='" + time + '\'' +
                    ", refer='" + refer + '\'' +
                    ", device='" + device + '\'' +
                    '}';
        }
    }
}
