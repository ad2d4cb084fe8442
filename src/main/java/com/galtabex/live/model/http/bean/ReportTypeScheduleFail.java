/*
 * Schedule-failure report whose params hold only the base fields and extras.
 */
package com.galtabex.live.model.http.bean;

public class ReportTypeScheduleFail extends AbsReportType {


    /**
     * 调度失败log上报
     * type=schedule_fail
     */

    public ReportTypeScheduleFail() {
        super(TYPE_SCHEDULE_FAIL);
    }

}
