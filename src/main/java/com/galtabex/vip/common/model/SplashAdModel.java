/*
 * Contract for the splash-screen model: loading the splash ad, updating the logged-in user's local
 * courses, and reporting cached lessons to the server.
 */
package com.galtabex.vip.common.model;

import android.app.Activity;

import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.network.base.DialogAwareCallback;

public interface SplashAdModel extends ApiModel {

    /**
     * 登录后同步本地课程的有效期等信息
     *
     * @param context
     */
    void showSplash(Activity context);

    /**
     * 获取广告
     * 如果与缓存相同  获取到的广告就不会更新
     *
     * @param callback
     */
    void loadSplashAd(DialogAwareCallback<AdBean> callback);

    /**
     * 上报本地缓存的课时，并移除服务器返回的课时
     */
    void notifyCacheStatus();
}
