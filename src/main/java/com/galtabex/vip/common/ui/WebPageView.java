package com.galtabex.vip.common.ui;

import com.galtabex.vip.common.model.bean.ShareData;
import com.galtabex.vip.common.presenter.JSHost;

/**
 * Page view driven by JSHost that loads pages, sets the title and starts sharing.
 */
public interface WebPageView extends PageView<JSHost> {
    /**
     * 加载网页
     * @param webUrl 网址
     */
    void loadUrl(String webUrl);

    /**
     * 设置网页标题
     * @param title 标题
     */
    void setTitle(String title);


    /**
     * 调用分享界面
     */
    void launchShare(ShareData.JSShareBean shareData);

    /**
     * 签到成功回调
     */
    void onSignSuccess();
}
