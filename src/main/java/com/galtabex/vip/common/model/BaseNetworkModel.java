/*
 * A base model that ties network calls and user messages to a MessageView. request sends a call
 * through SuperRetrofit wrapped in a DialogAwareCallback built with that view. showToast and
 * showDialog forward directly to the same view.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;

import retrofit2.Call;

/**
 * 基础的网络Model
 */
public class BaseNetworkModel extends EventDispatcher implements ApiModel {
    private final MessageView client;

    public BaseNetworkModel(MessageView client) {
        this.client = client;
    }

    /**
     * Gives subclasses the same MessageView used for callbacks and messages.
     */
    protected MessageView getDelegate() {
        return client;
    }

    protected void showToast(String msg) {
        client.showToast(msg);
    }

    protected void showDialog(String msg, String submessage) {
        client.showDialog(msg, submessage);
    }

    @Override
    public <T> void request(Call<BaseApi<T>> call, SuperRetrofit.ResultCallback<T> callback) {
        SuperRetrofit.sendRequestCall(call, new DialogAwareCallback<>(client, callback));
    }

}
