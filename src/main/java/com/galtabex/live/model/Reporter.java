/*
 * Sends a report to the server without returning anything. report builds request parameters from
 * the report type and hands RetryableRetrofit a function that creates the sendReport call. It then
 * only logs the outcome.
 */
package com.galtabex.live.model;

import com.galtabex.live.LiveManager;
import com.galtabex.live.model.http.ApiService;
import com.galtabex.live.model.http.RetrofitClient;
import com.galtabex.live.model.http.RetryableRetrofit;
import com.galtabex.live.model.http.bean.AbsReportType;
import com.galtabex.live.model.http.bean.BaseApi;
import com.galtabex.live.model.livedomain.ParamsFactory;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import retrofit2.Call;

public class Reporter {

  private static final String TAG = "Reporter";

  /**
   * @param reportType 上报类型
   */
  public static void report(AbsReportType reportType) {
    // ParamsFactory builds the whole map from the report type, but only its "params" entry is
    // logged.
    Map<String, String> params = ParamsFactory.getReportParams(reportType);
    LiveManager.logInfo(TAG, "params = " + params.get("params"));
    // The Function2 lets RetryableRetrofit create the call itself from the ApiService and params
    // it supplies, instead of the call being built here.
    new RetryableRetrofit<Object>(params, new Function2<ApiService,
        Map<String, String>, Call<BaseApi<Object>>>() {
      @Override
      public Call<BaseApi<Object>> invoke(ApiService apiService, Map<String, String> params) {
        return apiService.sendReport(params);
      }
    }).sendRequest(new RetrofitClient.ResultCallback<Object>() {
      @Override
      public void onSuccess(Object result) {
        LiveManager.logInfo(TAG, "success");
      }

      // Failures are only logged, so callers of report never learn whether the report arrived.
      @Override
      public void onError(int errorCode, String errorMsg) {
        LiveManager.logInfo(TAG, "errorcode = " + errorCode + " message = " + errorMsg);
      }
    });
  }
}
