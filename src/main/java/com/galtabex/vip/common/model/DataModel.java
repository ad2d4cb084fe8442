/*
 * Model that holds a value, notifies listeners and accepts result callbacks.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.common.network.base.SuperRetrofit;

public interface DataModel<Data> extends ValueHolder<Data>, Notifier {

    void addListener(SuperRetrofit.ResultCallback<Data> callback);
}
