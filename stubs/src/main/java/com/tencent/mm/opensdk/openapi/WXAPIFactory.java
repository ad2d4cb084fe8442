// Stand-in for the WeChat Open SDK's WXAPIFactory (WeChat Pay, a billing service that cannot be had here): it never takes
// a payment. The API it gives answers as the SDK does when WeChat is not installed: registerApp and sendReq return false
// and no payment result ever comes back. Only a test's own call to answerForTest may make them answer true.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static volatile boolean testAnswer = false;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return testAnswer;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return testAnswer;
            }
        };
    }

    /** For tests only: what registerApp and sendReq answer from now on (false: WeChat is not there). */
    public static void answerForTest(boolean answer) {
        testAnswer = answer;
    }
}
