/*
 * Builds OkHttp clients and plain Retrofit instances and runs callback-style requests. Every
 * client from createOKHttpClient appends the headers provider's entries as query parameters and
 * replaces User-Agent with an escaped value. getRetrofit caches one Retrofit per base URL, all
 * sharing the 20 second client. sendRequestCall enqueues a Call, updates ServerTime from each
 * body, and treats HTTP 200 as success. Other responses are parsed as BaseApi errors and login
 * codes are handled before calling back. A DialogAwareCallback marked retry is kept in sCallCache,
 * so its first transport failure reissues a clone once.
 */
package com.galtabex.vip.common.network.base;

import android.os.Build;
import android.os.SystemClock;
import android.webkit.WebSettings;

import com.jaldavio.supermvp.android.MvpView;
import com.google.gson.Gson;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.common.model.HeadersProviderHolder;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.kotlin.account.login.ui.LogoutActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.AppUtil;
import com.galtabex.vip.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SuperRetrofit {
    private static final String TAG = "SuperRetrofit";
    /**
     * Created lazily by getOKHttpClient with 20 second connect and read timeouts, and reused by
     * every Retrofit from getRetrofit.
     */
    private static OkHttpClient mClient;
    private static HashMap<String, Retrofit> mRetrofiMap = new HashMap<>();

    /**
     * Maps a callback to its pending call only while a retry is allowed. Removing the entry on
     * response or failure is what limits retries to one.
     */
    private static HashMap<ResultCallback, Call> sCallCache = new HashMap<>();

    public static OkHttpClient getOKHttpClient() {
        if (mClient == null) {
            mClient = createOKHttpClient(20, TimeUnit.SECONDS);
        }
        return mClient;
    }

    public static OkHttpClient createOKHttpClient(long timeout, TimeUnit timeUnit) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeout, timeUnit);
        builder.readTimeout(timeout, timeUnit);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request origin = chain.request();
                HttpUrl.Builder builder = origin.url().newBuilder();

                // Provider values travel as query parameters, not HTTP headers. An entry a=1 turns
                // /path into /path?a=1, appended after any existing parameters.
                Map<String, String> map = HeadersProviderHolder.headersProvider.getHeaders();
                Set<String> it = map.keySet();
                for (String key : it) {
                    builder = builder.addQueryParameter(key, map.get(key));
                }

                HttpUrl httpUrl = builder.build();
                Logger2.logInfoWithTag(TAG, "httpUrl = " + httpUrl.toString());

                // Calling removeHeader before addHeader leaves exactly one User-Agent, since
                // addHeader alone would keep an earlier value.
                Request request = origin.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .url(httpUrl)
                        .build();

                Response response = chain.proceed(request);

                return response;
            }
        });
        return builder.build();
    }

    private static String getUserAgent() {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists only from API 17. If it throws, the http.agent
        // system property is used instead.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(KcApplication.instance);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return AppUtil.appendUserAgent(sb.toString());
    }

    public static Retrofit getRetrofit() {
        String baseUrl = EnvironmentSwitcher.getMobileVipEnvironment(KcApplication.instance, false);
        return getRetrofit(baseUrl);
    }

    /**
     * The key is the exact base URL string, so each environment keeps its own Retrofit. No call
     * adapter is added, so ApiService methods used through it return Call.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        if (!mRetrofiMap.containsKey(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOKHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
            mRetrofiMap.put(baseUrl, retrofit);

        }
        return mRetrofiMap.get(baseUrl);
    }

    public static ApiService getRequest() {
        // Creates a new ApiService proxy on every call; proxies are not cached.
        ApiService service = getRetrofit().create(ApiService.class);
        return service;
    }

    public static ApiService getRequest(String baseUrl) {
        ApiService service = getRetrofit(baseUrl).create(ApiService.class);
        return service;
    }

    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onError(int errorCode, String msg);

    }

    /**
     * Wraps the presenter and callback in a DialogAwareCallback with view checks and login
     * handling on and retry off.
     */
    @Deprecated
    public static <T extends BaseApi<D>, D> void sendRequestCall(Call<T> call, final com.jaldavio.supermvp.android.MvpPresenter view, final ResultCallback<D> callback) {
        DialogAwareCallback<D> loginDialogAwareCallback = new DialogAwareCallback<>(view, callback);
        loginDialogAwareCallback.setRetry(false);
        sendRequestCall(call, loginDialogAwareCallback);
    }

    /**
     * 使用异步请求请使用该方法，
     */
    public static <T extends BaseApi<D>, D> void sendRequestCall(Call<T> call, final DialogAwareCallback<D> callback) {
        final long requestTime = System.currentTimeMillis();
        final long startTime = SystemClock.elapsedRealtime();                    //计算服务器时间准备的开始时间
        Logger2.logInfoWithTag(TAG, "" + requestTime + " " + call.request().toString());
        // Only retry-enabled callbacks enter the cache that onFailure checks.
        if (callback.isRetry()) {
            sCallCache.put(callback, call);
        }
        Logger2.logInfoWithTag(TAG, "sCallCache.size = " + sCallCache.size());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // Any response, even an HTTP error, clears the retry entry, so only transport
                // failures are retried.
                sCallCache.remove(callback);
                BaseApi data = response.body();
                ResponseBody errorBody = response.errorBody();
                if (response != null && response.body() != null) {
                    Logger2.logInfoWithTag(TAG, "" + requestTime + " code " + response.code() + " " + response.body().requestId);
                }
                if (callback == null) {
                    return;
                }
                // stime is saved and passed to ServerTime with the elapsedRealtime taken before
                // enqueue.
                if (data != null) {
                    AppPrefs.saveStime(data.stime);
                    ServerTime.set(data.stime, startTime);
                }
                // Only status 200 is success; any other status is read from the error body.
                if (response.code() == 200) {
                    callback.onSuccess((D) data.results);
                    Logger2.logInfoWithTag(TAG, "data.results = " + data.results);
                } else {
                    try {
                        Gson gson = new Gson();
                        BaseApi errorResult = gson.fromJson(errorBody.string(), BaseApi.class);
                        if (response != null && response.body() != null) {
                            Logger2.logWarning(requestTime + " code " + response.code() + " errorcode " + errorResult.errorCode + " " + errorResult.requestId);
                        }
                        // Codes 30004 and 30005 show a re-login toast, log out and open login.
                        // 30017 logs out and starts LogoutActivity from the activity of the
                        // MvpView returned by the presenter's n(). 30007 records an analytics
                        // event. In every case the callback still gets onError afterwards.
                        switch (errorResult.errorCode) {
                            case 30004:
                            case 30005:
                                ToastUtil.showToastResId(KcApplication.instance, R.drawable.ic_toast_warning_golden, R.string.acty_login_re_login_notice_txt);
                                LoginModel.getInstance().logout();
                                ActivityNavigator.navigateToLogin();
                                break;
                            case 30017:
                                LoginModel.getInstance().logout();
                                LogoutActivity.start(((MvpView) callback.getView().n()).getActivity(), errorResult.errorInfo);
                                break;
                            // Falls through into default, which only breaks.
                            case 30007:
                                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "VerificationCodeFail");
                            default:
                                break;
                        }
                        callback.onError(errorResult.errorCode, errorResult == null ? "" : errorResult.errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (response != null) {
                            Logger2.logWarning("" + requestTime + "gson fail code " + response.code() + " body " + (response.body() == null ? "null" : response.body()) + " errorbody " + (response.errorBody() == null ? "null" : response.errorBody()));
                        }
                        callback.onError(500, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                Logger2.logInfoWithTag(TAG, "" + requestTime + " request fail " + throwable.getMessage());
                // The first failure of a retry-enabled call removes the entry and enqueues a clone
                // with this same Callback, since a Call can be enqueued only once. With the entry
                // gone, a second failure reaches onError.
                Call call1 = sCallCache.remove(callback);
                if (call1 != null) {
                    call1.clone().enqueue(this);
                    return;
                }
                if (callback != null) {
                    // Transport failures report code 0 with the throwable's message.
                    callback.onError(0, throwable.getMessage());
                }
            }
        });
    }
}
