/*
 * Report for a failed PPT load. With no getParamsStr of its own, the reflective base writes pptUrl
 * and sessionId from their getters before the base fields, dropping either one when null.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypePptLoadFail extends AbsReportType {
    /**
     * pptUrl ppt地址
     sessionId ppt对应sessionid

     type=ppt_load_fail
     */


    private String pptUrl;
    private String sessionId;
    

    public ReportTypePptLoadFail(String pptUrl, String sessionId) {
        super(TYPE_PPT_LOAD_FAIL);
        this.pptUrl = pptUrl;
        this.sessionId = sessionId;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
