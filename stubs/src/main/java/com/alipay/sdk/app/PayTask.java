// Stand-in for Alipay's PayTask (alipay SDK, a billing service that cannot be had here): it never takes a payment. Every
// payV2 call answers as the SDK does when the user backs out: resultStatus 6001 (cancelled). Only a test's own call to
// answerForTest may set a different answer for the following payments.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The SDK's status when the user cancels the payment. */
    private static final String STATUS_CANCELLED = "6001";

    private static volatile Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order; here nothing is paid and the answer is "cancelled" unless a test set another one.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = testAnswer;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** For tests only: the result map the following payV2 calls return; null restores "cancelled". */
    public static void answerForTest(Map<String, String> answer) {
        testAnswer = answer;
    }
}
