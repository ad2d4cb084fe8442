/*
 * Runs ApiService requests through RxJava. A singleton, rebuilt per environment URL, caches one
 * Retrofit and one ApiService per timeout. requestWithCallback passes each request through
 * getTimingTransformer. That transformer calls the network on the io scheduler, records when it
 * subscribed, and feeds the server time to ServerTime. It turns a BaseApi with code 0 and non-null
 * data into that data and anything else into a MyException, then delivers on the main thread. The
 * error consumer maps MyException, HttpException and any other throwable to callback.onError,
 * handling login codes itself.
 */
package com.galtabex.vip.common.network.base;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.kotlin.account.login.ui.LogoutActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.util.ToastUtil;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KCSuperRetrofit {

    private static final String TAG = KCSuperRetrofit.class.getSimpleName();

    /**
     * Both maps use buildKey, so a Retrofit and the ApiService created from it share one key.
     */
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private final Map<String, ApiService> serviceMap = new HashMap<>();

    private static KCSuperRetrofit instance;
    private static String baseUrl = "";

    private KCSuperRetrofit() {
    }

    /**
     * Replaces the singleton, and with it both caches, whenever the environment URL differs from
     * the one it was built with. Switching environment therefore yields fresh Retrofit objects on
     * the next call.
     */
    public static KCSuperRetrofit getInstance() {
        String url = EnvironmentSwitcher.getMobileVipEnvironment(KcApplication.instance, false);
        //如果切换域名了就更新url
        if (instance == null || baseUrl == null || !baseUrl.equals(url)) {
            baseUrl = url;
            instance = new KCSuperRetrofit();
        }
        return instance;
    }

    private OkHttpClient createClient(long timeout, TimeUnit timeUnit) {
        return SuperRetrofit.createOKHttpClient(timeout, timeUnit);
    }

    /**
     * For example, 1_500 and MILLISECONDS give "1500_MILLISECONDS". The same duration in another
     * unit, such as 20 SECONDS versus 20000 MILLISECONDS, gets a separate entry.
     */
    private String buildKey(long timeout, TimeUnit timeUnit) {
        return String.valueOf(timeout) + "_" + timeUnit;
    }

    /**
     * Lazily creates the service from the Retrofit with the same key, so repeated calls return the
     * cached proxy.
     */
    private ApiService getService(long timeout, TimeUnit timeUnit) {
        String key = buildKey(timeout, timeUnit);
        if (!serviceMap.containsKey(key)) {
            serviceMap.put(key, getRetrofit(timeout, timeUnit).create(ApiService.class));
        }
        return serviceMap.get(key);
    }

    private Retrofit getRetrofit(long timeout, TimeUnit timeUnit) {
        String key = buildKey(timeout, timeUnit);
        if (!retrofitMap.containsKey(key)) {
            // The client uses the key's timeout for both connect and read. The RxJava2 call
            // adapter lets ApiService methods return Observable, which SuperRetrofit's builder
            // does not add.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(createClient(timeout, timeUnit))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
            retrofitMap.put(key, retrofit);
        }
        return retrofitMap.get(key);
    }

    public Retrofit getDefaultRetrofit() {
        return getRetrofit(20, TimeUnit.SECONDS);
    }

    public Retrofit getMediumTimeoutRetrofit() {
        return getRetrofit(1_500, TimeUnit.MILLISECONDS);
    }

    public ApiService getDefaultService() {
        return getService(20, TimeUnit.SECONDS);
    }

    public ApiService getMediumTimeoutService() {
        return getService(1_500, TimeUnit.MILLISECONDS);
    }

    /**
     * Uses a 5 second connect and read timeout.
     */
    public ApiService getLongTimeoutService() {
        return getService(5, TimeUnit.SECONDS);
    }

    /**
     * With a null callback, successes are dropped and errors only go through logging and login
     * handling.
     */
    public <D> void request(Observable<BaseApi<D>> observable) {
        requestWithCallback(observable, null);
    }

    public <D> void requestWithCallback(Observable<BaseApi<D>> observable, final SuperRetrofit.ResultCallback<D> callback) {
        observable.compose(getTimingTransformer()).subscribe(new Consumer<D>() {
            @Override
            public void accept(D d) throws Exception {
                if (callback != null) {
                    callback.onSuccess(d);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable t) throws Exception {
                Logger2.logInfoWithTag(TAG, "onError Throwable = " + t.toString());
                // The transformer raises MyException when the code is nonzero or the data is null.
                // Its BaseApi tag goes to handleLoginError first, and an ErrorInfo tag is
                // forwarded as its code and message.
                if (t instanceof MyException) {
                    MyException throwable = ((MyException) t);
                    if (throwable.getTag() instanceof BaseApi) {
                        BaseApi api = (BaseApi) throwable.getTag();
                        if (handleLoginError(api)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onError(api.errorCode, api.errorMsg);
                        }
                    } else if (throwable.getTag() instanceof ErrorInfo) {
                        if (callback != null) {
                            ErrorInfo errorInfo = (ErrorInfo) throwable.getTag();
                            callback.onError(errorInfo.getCode(), errorInfo.getMsg());
                        }
                    }
                } else if (t instanceof HttpException) {
                    try {
                        String result = ((HttpException) t).response().errorBody().string();
                        Gson gson = new Gson();
                        BaseApi api = gson.fromJson(result, BaseApi.class);
                        if (api.errorCode == 30017) {
                            LoginModel.getInstance().logout();
                            Activity activity = KcApplication.instance.currentActivity();
                            if (activity != null && !(activity instanceof SplashActivity)) {
                                LogoutActivity.start(activity, api.errorInfo);
                            }
                        }
                        if (callback != null) {
                            int code = ((HttpException) t).response().code();    //http错误回调
                            Gson gson2 = new Gson();
                            BaseApi api2 = gson2.fromJson(result, BaseApi.class);
                            if (handleLoginError(api2)) {
                                return;
                            }
                            callback.onError(api2.errorCode, api2.errorMsg);
                        }
                    } catch (Exception exception) {
                        if (callback != null) {
                            int code = ((HttpException) t).response().code();
                            String err = t.getMessage();
                            callback.onError(code, err);
                        }
                        exception.printStackTrace();
                    }
                } else {
                    // Any other throwable, such as an I/O failure, reports code 0 with its
                    // message.
                    if (callback != null) {
                        callback.onError(0, t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns true when it has consumed the error, so callers skip callback.onError. Codes 30004
     * and 30005 show a re-login toast, log out and open the login screen; every other code returns
     * false.
     */
    private boolean handleLoginError(BaseApi api) {
        switch (api.errorCode) {
            case 30004:
            case 30005:
                ToastUtil.showToastResId(KcApplication.instance, R.drawable.ic_toast_warning_golden, R.string.acty_login_re_login_notice_txt);
                LoginModel.getInstance().logout();
                ActivityNavigator.navigateToLogin();
                return true;
        }
        return false;
    }

    /**
     * Carries any object as its tag, so the error consumer can recover the BaseApi or ErrorInfo
     * behind the failure.
     */
    public static class MyException extends Exception {
        private final Object tag;

        public MyException(Object tag) {
            this.tag = tag;
        }

        public Object getTag() {
            return tag;
        }
    }


    @NonNull
    public static <D> ObservableTransformer<BaseApi<D>, D> getTimingTransformer() {
        // A one-element array lets the anonymous callbacks write and read the subscribe time. It
        // is shared by every stream the returned transformer is applied to.
        final long[] startTime = {0};
        return new ObservableTransformer<BaseApi<D>, D>() {
            @Override
            public ObservableSource<D> apply(final Observable<BaseApi<D>> upstream) {
                // subscribeOn puts the network call on the io scheduler. The final observeOn moves
                // both data and errors to the main thread for the callbacks.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                            @Override
                            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                                recordStartTime(disposable);
                            }

                            public void recordStartTime(io.reactivex.disposables.Disposable disposable) throws Exception {
                                long start = SystemClock.elapsedRealtime();
                                startTime[0] = start;
                            }
                        })
                        .flatMap(new Function<BaseApi<D>, Observable<D>>() {
                            @Override
                            public Observable<D> apply(BaseApi<D> baseApi) throws Exception {
                                return mapResponse(baseApi);
                            }

                            public Observable<D> mapResponse(BaseApi<D> value) throws Exception {
                                // Passes the response's stime together with the elapsedRealtime
                                // captured at subscribe.
                                ServerTime.set(value.stime, startTime[0]);
                                Logger2.logInfoWithTag(TAG, System.currentTimeMillis() + "      errorCode = " + value.getCode() + "      requestId = " + value.requestId);
                                // Code 0 with null data is treated as an error too, because RxJava
                                // 2 cannot emit a null item through just.
                                if (value.getCode() == 0 && value.getData() != null) {
                                    return Observable.just(value.getData());//发送数据
                                } else {
                                    //请求错误回调
                                    return Observable.error(new MyException(value));
                                }
                            }
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A plain code and message holder; requestWithCallback forwards both unchanged when it is a
     * MyException tag.
     */
    public static class ErrorInfo {

        private int code;
        private String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
