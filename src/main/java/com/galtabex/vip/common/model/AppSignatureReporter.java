/*
 * Compares the app's signing signature with a fixed expected value on a background thread and
 * reports a mismatch. checkSignature starts a thread only if more than a minute has passed since
 * its previous call. The thread caches the signature read through ActivityNavigator. On a mismatch
 * it sends a MobclickAgent event carrying the package name and login phone. At most once per 24
 * hours, tracked in the "keytime" shared preferences, onSignatureMismatch also posts the signature
 * and login phone to the feedback endpoint.
 */
package com.galtabex.vip.common.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.util.AppPrefs;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class AppSignatureReporter {
    /**
     * Filled on a worker thread the first time a non-empty value is read, then reused by later
     * checks and by onSignatureMismatch.
     */
    private String cachedSignature;
    private long lastCheckTime = 0;

    public void checkSignature() {

        // lastCheckTime is updated on every call, including skipped ones. For example, calls every
        // 30 seconds after the first check keep the gap below 60,000 ms, so no further thread
        // starts.
        if (System.currentTimeMillis() - lastCheckTime > (60 * 1000)) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (TextUtils.isEmpty(cachedSignature)) {
                        cachedSignature = ActivityNavigator.getSignature(KcApplication.instance.getAppContext());
                    }
                    // A null or empty signature skips the comparison, and nothing is reported.
                    if (!TextUtils.isEmpty(cachedSignature)) {
                        // Exact string comparison against the embedded expected value, so any
                        // difference counts as a mismatch.
                        if (!cachedSignature.equals("308203a33082028ba00302010202042e851df0300d06092a864886f70d01010b0500308180310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e67311a3018060355040a13114b616f43686f6e6720436f2e204c74642e311a3018060355040b13114b616f43686f6e6720436f2e204c74642e311530130603550403130c6b616f63686f6e672e636f6d3020170d3136303530393130313834325a180f33303135303931303130313834325a308180310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e67311a3018060355040a13114b616f43686f6e6720436f2e204c74642e311a3018060355040b13114b616f43686f6e6720436f2e204c74642e311530130603550403130c6b616f63686f6e672e636f6d30820122300d06092a864886f70d01010105000382010f003082010a0282010100c14e9e7d001a3c9ca2a02ff50de89798d357cce64cdcf49826b60d6d59439c0e863b2ab9f7cd9751853d6828390892532642171af1d3c7fa561ca0f9817e1bf56a0db0b0c91d5064fdd1f1ad01d719114baaa191e018bd7e597353ab87478b1da905b3df62d00101234090217a48a6aa20e2893159710f2f5544612e85be55d39b71b0b200453d3d95e74b13c9e7eb4bafb21d17f85c1ad6e3864e1b979954c5554d2578ea55d6642687078e2cf14d019753895bfa8e16357c20face8533ca5fd58ffe5b5ed15aebd06d6dfd00c3588eeb52ad91dfd03eca359c2d50f13a84b71f37211eadc2f63405064a69c87b93c52df096affcba748420f60e08dfe663510203010001a321301f301d0603551d0e04160414577cb83f63795481b582c661da1d2e0648c7781c300d06092a864886f70d01010b050003820101005146a9cc010e00ef5d56881e023da886f44b3632e053ee9f7ca04f4da808495d25fe90147c4ba0560beb73029de8ca3b33d5b0b3dbf3440c79e35e38cc3bb5557e76ed4935b11bbd6ae4975d3ac806d67a2d6162f95cb0b113dd7ab0d2db9b8691eeb3b0f82881425429218d46cccd8e5658cbf52feb623608d32c697b6ee085aacd745bfc9a8dc0f650d82442835f62a34f764783b71a681e96f760e1118ddfacad28b9b9491fb7f3271e7b7cb1852171aae71f661b06dd09aaac2128a054dd385b0455863d3455f58ed83d99e8f6ac29e3f90f4c5af7c43f115d4c413de542095683744b8cb619b599bd6d17680bb74bb573a4d92d4c5c705dca572b420697")) {
                            Log.i("diff", "diff");

                            MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "mthr fkr " + KcApplication.instance.getAppContext().getPackageName()
                                    , " ph " + AppPrefs.getLoginPhone()
                            );
                            SharedPreferences keytime = KcApplication.instance.getAppContext().getSharedPreferences("keytime", Context.MODE_APPEND);
                            // The default of 0 means that on the first mismatch the 24-hour test
                            // always passes.
                            long aLong = keytime.getLong("time", 0);
                            // 24 * 60 * 60 * 1000 is 86,400,000 ms. The timestamp is written only
                            // after onSignatureMismatch returns.
                            if (System.currentTimeMillis() - aLong > (24 * 60 * 60 * 1000)) {

                                onSignatureMismatch();
                                keytime.edit().putLong("time", System.currentTimeMillis()).apply();
                            }
                        }
                    }
                }
            }.start();
        }
        lastCheckTime = System.currentTimeMillis();
    }

    private static final String PART_K = "edba";
    private static final String PART_J = "ck";
    private static final String PART_I = "i/us";
    private static final String PART_H = "er/fe";
    private static final String PART_G = "/ap";
    private static final String PART_F = "htt";
    private static final String PART_E = "le.a";
    private static final String PART_D = "e";
    private static final String PART_C = "ps://mobi";


    private static final String PART_B = "pp.exampl";

    /**
     * Runs synchronously through execute on the worker thread started by checkSignature. The
     * response is ignored and an IOException is only printed.
     */
    private void onSignatureMismatch() {
        try {
            SuperRetrofit.getRetrofit().create(FeedbackApi.class).submitFeedback(ParamsFactory.feedbackParams(
                    new ArrayList<String>(), null, AppPrefs.getLoginPhone(), null, cachedSignature)).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created from SuperRetrofit's Retrofit instance. The feedback parameters are sent as query
     * parameters on a POST.
     */
    private interface FeedbackApi {
        @POST("/api/user/feedback")
        Call<BaseApi> submitFeedback(@QueryMap Map<String, String> params);
    }
}
