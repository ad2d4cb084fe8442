// Stand-in for Tencent Bugly's CrashReport (crash reporting SDK, not served here): keeps the user id in memory
// instead of attaching it to crash reports sent to Bugly; nothing is sent.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static volatile String sUserId;

    private CrashReport() {
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

}
