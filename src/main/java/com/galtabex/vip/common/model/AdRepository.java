/*
 * Provides ad data through SuperRetrofit. It requests ads for the screen size, fetches the ad list
 * and reports ad clicks, and results go to DialogAwareCallback instances. getInstance returns a
 * lazily created single instance. AdCache models a set of ads that loadCachedAds reads from a JSON
 * file stored under CLICKED_ADS_KEY, falling back to an empty cache.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.util.FileUtils;

import java.util.HashSet;
import java.util.Set;

public class AdRepository implements AdModel {
    private static AdRepository instance;
    public static final String CLICKED_ADS_KEY = "clicked_main_ads";

    @Override
    public void requestAd(DialogAwareCallback<AdBean> ad) {
        SuperRetrofit.sendRequestCall(
                SuperRetrofit.getRequest().requestAds(ParamsFactory.screenSizeParams()),
                ad);
    }

    @Override
    public void fetchAdFromCache(final DialogAwareCallback<AdBean> callback) {
        // The caller's callback is wrapped in a new DialogAwareCallback built from it, which
        // forwards success and error unchanged.
        SuperRetrofit.sendRequestCall(
                SuperRetrofit.getRequest().getAdList(),
                new DialogAwareCallback<AdBean>(callback) {
                    @Override
                    public void onSuccess(AdBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
        );
    }

    private AdCache loadCachedAds() {
        // A null result from readJson leads to a fresh empty cache, so this method never returns
        // null.
        AdCache cache = FileUtils.readJson(KcApplication.instance.getAppContext(), CLICKED_ADS_KEY, AdCache.class);
        if (cache == null) {
            cache = new AdCache();
        }
        return cache;
    }

    /**
     * The request is sent and its result ignored: both success and error handlers do nothing.
     */
    public static void reportAdClick(final String id) {
        SuperRetrofit.sendRequestCall(
                SuperRetrofit.getRequest().postAdClick(ParamsFactory.idParams(id)),
                new DialogAwareCallback<String>(false, new SuperRetrofit.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                })
        );
    }

    class AdCache {
        private Set<AdBean> ads = new HashSet<>();

        public Set<AdBean> getAds() {
            // Never returns null, even after setAds(null), although the empty fallback set is not
            // stored back.
            return ads != null ? ads : new HashSet<AdBean>();
        }

        public void setAds(Set<AdBean> ads){
            this.ads = ads;
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AdModel getInstance() {
        if (instance == null) {
            instance = new AdRepository();
        }
        return instance;
    }
}
