/*
 * Declares Retrofit HTTP endpoints for room config, reports, network summary, translator schedule
 * and selection, and playback info. Paths are relative to the base URL of whichever Retrofit
 * instance creates the service. Every parameterised method passes a query map, including the POST
 * ones. getNetState is the only method whose payload is not wrapped in BaseApi, so it cannot go
 * through RetrofitClient.request.
 */
package com.galtabex.live.model.http;

import com.galtabex.live.model.bean.PortList;
import com.galtabex.live.model.http.bean.BaseApi;
import com.galtabex.live.model.http.bean.InitInfo;
import com.galtabex.live.model.http.bean.PlaybackInfo;
import com.galtabex.live.model.http.bean.TestNetState;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

  @GET("api/room/config")
  Call<BaseApi<InitInfo>> getRoomConfig(
      @QueryMap Map<String, String> params);

  @POST("api/core/report")
  Call<BaseApi<Object>> sendReport(@QueryMap Map<String, String> params);

  /**
   * 获取网络状态
   */
  @GET("summary")
  Call<TestNetState> getNetState();

  /**
   * 获取外教线路排班情况
   */
  @GET("api/translator/schedule")
  Call<BaseApi<PortList>> getSchedule(@QueryMap Map<String, String> params);

  /**
   * 外教扫描上传
   */
  @POST("api/translator/select")
  Call<BaseApi<PortList>> selectTranslatorPort(@QueryMap Map<String, String> params);

  @GET("api/room/playback")
  Call<BaseApi<PlaybackInfo>> getPlaybackInfo(
      @QueryMap Map<String, String> params);
}
