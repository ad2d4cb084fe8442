/*
 * Starts payments through three payment SDKs, and each reports its outcome in a different way.
 * payAlipay checks its inputs and runs the blocking PayTask.payV2 on a new thread. It maps
 * resultStatus to a PAY_STATE and posts that state to the listener on the UI thread. payWeixin
 * builds a PayReq from the server's JSON, sends it and returns nothing. payJd reads the merchant
 * and app id from the manifest meta-data and hands them to JDPayAuthor. Results for these last two
 * arrive outside this class.
 */
package com.galtabex.common.pay;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.galtabex.library.file.Logger2;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 拉起第三方支付 SDK：
 * <ul>
 * <li>支付宝：在后台线程调用 PayTask，结果在主线程交给 {@link OnPayFinishedListener}；</li>
 * <li>微信：发出支付请求，结果由微信回调页以广播（pay_result 为 {@link PAY_STATE}）送回；</li>
 * <li>京东：拉起京东支付，结果在 onActivityResult 中（resultCode 1024，extra jdpay_Result）返回。</li>
 * </ul>
 */
public class PayUtil {

    private static final String TAG = "PayUtil";

    // 京东支付的商户号与应用 id，配置在 AndroidManifest 的 meta-data 中
    private static final String META_JDPAY_MERCHANT = "JDPAY_MERCHANT";
    private static final String META_JDPAY_APPID = "JDPAY_APPID";

    public enum PAY_STATE {
        SUCCESS,
        PENDING,
        FAIL
    }

    public interface OnPayFinishedListener {
        void onPayResult(PAY_STATE state, String orderNo);
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 服务端签好的订单信息
     * @param orderNo 订单号，随结果交回
     */
    public static void payAlipay(final Activity activity, final String payInfo, final String orderNo,
                                 final OnPayFinishedListener listener) {
        // Missing input is reported as FAIL immediately on the calling thread, so the listener is
        // still called once on this path.
        if (activity == null || payInfo == null) {
            if (listener != null) {
                listener.onPayResult(PAY_STATE.FAIL, orderNo);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and not on the caller's.
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                // A null result map gives a null status, which toAlipayState maps to FAIL.
                final PAY_STATE state = toAlipayState(result == null ? null : result.get("resultStatus"));
                Logger2.logInfoWithTag(TAG, "alipay result " + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPayResult(state, orderNo);
                        }
                    }
                });
            }
        }, "alipay").start();
    }

    // 9000 成功；8000 正在处理、6004 结果未知，需向服务端查询；其余为失败或取消
    private static PAY_STATE toAlipayState(String resultStatus) {
        // Only these exact strings are recognised. For example, "4000" matches neither branch and
        // becomes FAIL, and so does null.
        if ("9000".equals(resultStatus)) {
            return PAY_STATE.SUCCESS;
        }
        if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            return PAY_STATE.PENDING;
        }
        return PAY_STATE.FAIL;
    }

    /**
     * 微信支付
     *
     * @param payInfo 服务端返回的支付参数（JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign）
     */
    public static void payWeixin(Activity activity, String payInfo) {
        if (activity == null || payInfo == null) {
            return;
        }
        try {
            // getString throws JSONException for any missing key. A payload lacking one field is
            // therefore logged, and no request is sent.
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // The API object is created and registered with the appid taken from the payload
            // itself, before sending.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            api.registerApp(req.appId);
            // sendReq only dispatches the request. The payment outcome does not come back through
            // this method.
            api.sendReq(req);
        } catch (JSONException e) {
            Logger2.logErrorWithTag(TAG, "weixin pay info invalid: " + e.getMessage());
        }
    }

    /**
     * 京东支付
     *
     * @param orderId  京东支付订单号
     * @param signData 服务端签名数据
     */
    public static void payJd(Activity activity, String orderId, String signData) {
        if (activity == null || orderId == null) {
            return;
        }
        Bundle meta = readMetaData(activity);
        // If the meta-data cannot be read, merchant and appId stay null and are passed on as null.
        String merchant = meta == null ? null : meta.getString(META_JDPAY_MERCHANT);
        String appId = meta == null ? null : meta.getString(META_JDPAY_APPID);
        new JDPayAuthor().author(activity, orderId, merchant, appId, signData, null);
    }

    private static Bundle readMetaData(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
