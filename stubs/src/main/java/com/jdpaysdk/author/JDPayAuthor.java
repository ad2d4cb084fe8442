// Stand-in for JD Pay's JDPayAuthor (JD Pay SDK, a billing service that cannot be had here): it never takes a payment.
// author() reports back as the SDK's pay page does when the user leaves it: posted to the main thread,
// onActivityResult(request, 1024, data) with extra jdpay_Result = {"payStatus":"JDP_PAY_CANCEL"}. Only a test's own call
// to answerForTest may set another payStatus.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class JDPayAuthor {

    /** Result code of the JD pay page. */
    public static final int JDPAY_RESULT = 1024;

    private static final int JDPAY_REQUEST_CODE = 100;

    private static volatile String testPayStatus;

    public void author(final Activity activity, String orderId, String merchant, String appId, String signData,
                       String extraInfo) {
        String status = testPayStatus != null ? testPayStatus : "JDP_PAY_CANCEL";
        final Intent data = new Intent();
        data.putExtra("jdpay_Result", "{\"payStatus\":\"" + status + "\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, data);
            }
        });
    }

    private static void deliverResult(Activity activity, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, JDPAY_REQUEST_CODE, JDPAY_RESULT, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the JD pay result", e);
        }
    }

    /** For tests only: the payStatus reported from now on (e.g. JDP_PAY_SUCCESS); null restores JDP_PAY_CANCEL. */
    public static void answerForTest(String payStatus) {
        testPayStatus = payStatus;
    }
}
