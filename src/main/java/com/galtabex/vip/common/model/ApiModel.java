/*
 * Model contract for running one Retrofit call whose BaseApi-wrapped payload of type T is passed
 * to a ResultCallback.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;

import retrofit2.Call;

public interface ApiModel extends com.jaldavio.supermvp.model.IModel {

    <T> void request(Call<BaseApi<T>> apiCall, SuperRetrofit.ResultCallback<T> callback);
}
