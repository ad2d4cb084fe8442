/*
 * Builds and caches the HTTP stack. One lazily created OkHttpClient is shared by every Retrofit
 * here; it uses 20-second timeouts, a custom DNS, no automatic retry on connection failure, and an
 * interceptor that appends apiVer=2 to each request URL. Retrofit instances are cached per
 * base-URL string, while createRetrofit builds an uncached one. request enqueues a call and routes
 * the outcome to a ResultCallback: results on 200, the server's error code and message otherwise,
 * and code 0 on transport failure.
 */
package com.galtabex.live.model.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.galtabex.live.AppConfig;
import com.galtabex.live.LiveManager;
import com.galtabex.live.model.http.bean.BaseApi;
import com.talmera.kchttpdns.HttpDnsUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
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

public class RetrofitClient {

  private static final String TAG = "SuperRetrofit";
  /**
   * Keyed by the exact URL string, so two spellings of the same host, such as with and without a
   * trailing slash, produce separate cached instances.
   */
  private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();
  /**
   * Chosen once, when the class loads, from the debug flag. Because getDefaultRetrofit reads it on
   * every call, assigning a new value later switches later callers to a Retrofit cached under that
   * value.
   */
  public static String baseUrl = AppConfig.Companion.isDebug() ? AppConfig.Companion.getDebugBaseUrl() :
      AppConfig.Companion.getReleaseBaseUrl();
  private static OkHttpClient httpClient;

  public static OkHttpClient getHttpClient() {
    // Built on first use and then reused, so every Retrofit created here shares the same timeouts,
    // DNS and interceptors.
    if (httpClient == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      if (AppConfig.Companion.isDebug()) {
        builder.addNetworkInterceptor(new StethoInterceptor());
      }
      builder.connectTimeout(20, TimeUnit.SECONDS);
      builder.readTimeout(20, TimeUnit.SECONDS);
      builder.dns(HttpDnsUtils.INSTANCE.getOkHttpDns());
      // OkHttp will not silently retry a failed connection, so such a failure reaches the call's
      // onFailure.
      builder.retryOnConnectionFailure(false);
      // Rebuilds each request URL with the common parameters. For example,
      // ".../api/room/config?roomId=1" becomes ".../api/room/config?roomId=1&apiVer=2".
      // addQueryParameter appends, so a request that already has apiVer ends up carrying it twice.
      builder.addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
          Request request = chain.request();
          HttpUrl.Builder builder = request.url().newBuilder();
          Map<String, String> commonParams = new HashMap<>();
          commonParams.put("apiVer", "2");
          Set<String> keys = commonParams.keySet();
          for (String key : keys) {
            builder.addQueryParameter(key, commonParams.get(key));
          }
          HttpUrl url = builder.build();
          return chain.proceed(request.newBuilder().url(url).build());
        }
      });
      httpClient = builder.build();
    }
    return httpClient;
  }

  public static Retrofit getDefaultRetrofit() {
    return getRetrofit(baseUrl);
  }

  /**
   * Builds a Retrofit only the first time a given URL is seen; later calls return the cached
   * instance for that string.
   */
  public static Retrofit getRetrofit(String url) {
    if (!retrofitCache.containsKey(url)) {
      Retrofit retrofit = new Retrofit.Builder()
          .client(getHttpClient())
          .addConverterFactory(GsonConverterFactory.create())
          .baseUrl(url)
          .build();
      retrofitCache.put(url, retrofit);
    }
    return retrofitCache.get(url);
  }

  /**
   * Unlike getRetrofit, this builds a new instance on every call and caches nothing, though it
   * still shares the single OkHttpClient.
   */
  public static Retrofit createRetrofit(HttpUrl url) {
    return new Retrofit.Builder()
        .client(getHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(url)
        .build();
  }

  /**
   * Creates a new ApiService proxy on each call, on top of the cached default Retrofit.
   */
  public static ApiService getApi() {
    return getDefaultRetrofit().create(ApiService.class);
  }

  public static ApiService getApiForUrl(String url) {
    return getRetrofit(url).create(ApiService.class);
  }

  /**
   * Because T must be a BaseApi<D>, the callback receives the unwrapped results of type D rather
   * than the envelope.
   */
  public static <T extends BaseApi<D>, D> void request(Call<T> call, final ResultCallback<D> callback) {
    LiveManager.logInfo(TAG, "url:" + call.request().url());
    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        // Retrofit sets body only for successful responses and errorBody otherwise, so at most one
        // of the two is used below.
        final T api = response.body();
        ResponseBody errorBody = response.errorBody();
        if (callback == null) {
          return;
        }
        LiveManager.logInfo(TAG, "response.code() = " + response.code());
        switch (response.code()) {
          // Only status 200 counts as success; any other code, including other 2xx codes, goes
          // through handleErrorBody.
          case 200:
            // A 200 response with null results is still reported as an error, carrying the
            // server's own error code and message.
            if (api.getResults() != null) {
              callback.onSuccess(api.getResults());
            } else {
              callback.onError(api.getErrorCode(), api.getErrorMsg());
            }
            break;
          default:
            handleErrorBody(api, errorBody, callback);
            break;
        }
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        if (callback != null) {
          LiveManager.logInfo(TAG, "onFailure:" + t.getMessage());
          callback.onError(0, t.getMessage() + " url = " + call.request().url().toString());
        }
      }
    });
  }

  /**
   * Parses the error JSON into a raw BaseApi and forwards its code and message. Any exception,
   * such as a null or unreadable body or JSON that yields no object, produces code 500 with an
   * empty message.
   */
  private static <T extends BaseApi<D>, D> void handleErrorBody(T api, ResponseBody errorBody,
                                                         ResultCallback<D> callback) {
    try {
      Gson gson = new Gson();
      // the body can only be read once
      String errorJson = errorBody.string();
      LiveManager.logInfo(TAG, "errorBody.string() = " + errorJson);
      BaseApi errorApi = gson.fromJson(errorJson, BaseApi.class);
      callback.onError(errorApi.getErrorCode(), errorApi.getErrorMsg());
    } catch (Exception e) {
      e.printStackTrace();
      callback.onError(HttpURLConnection.HTTP_INTERNAL_ERROR, "");
    }
  }

  /**
   * errorCode is the server's code for API errors, 0 for transport failures, or 500 when an error
   * body cannot be parsed.
   */
  public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);
  }
}
