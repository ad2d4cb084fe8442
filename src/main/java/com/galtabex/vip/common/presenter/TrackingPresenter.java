/*
 * Contract for presenters that send analytics events and wrap request callbacks; both base
 * presenters implement it with MobclickAgent and DialogAwareCallback, on top of MessageView.
 */
package com.galtabex.vip.common.presenter;

import com.galtabex.vip.common.base.MessageView;
import com.jaldavio.supermvp.android.MvpView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;

public interface TrackingPresenter<V extends MvpView,M extends ApiModel> extends MessageView<V,M> {
    void trackEvent(String id);
    void trackEvent(String id, String label);
    <R> SuperRetrofit.ResultCallback<R> wrapRequest(SuperRetrofit.ResultCallback<R> callback);
}
