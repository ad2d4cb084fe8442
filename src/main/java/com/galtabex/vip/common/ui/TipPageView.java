package com.galtabex.vip.common.ui;

import com.galtabex.vip.common.presenter.SplashPresenter;

/**
 * Page view driven by SplashPresenter that can also show tips and warnings.
 */
public interface TipPageView extends PageView<SplashPresenter> {

    /**
     * 显示提示信息
     * @param tips 信息提示
     */
    void showTip(String tips);

    /**
     * 显示提示信息
     * @param warning 信息提示
     */
    void showWarning(String warning);
}
