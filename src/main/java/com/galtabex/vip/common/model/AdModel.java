/*
 * Contract for getting an ad by a fresh request or from the cache; Factory returns the shared
 * AdRepository instance.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.network.base.DialogAwareCallback;

public interface AdModel {

    void requestAd(DialogAwareCallback<AdBean> callback);

    void fetchAdFromCache(DialogAwareCallback<AdBean> callback);

    class Factory {
        public static AdModel getInstance() {
            return AdRepository.getInstance();
        }
    }
}
