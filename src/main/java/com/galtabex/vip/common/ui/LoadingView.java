/*
 * Contract for showing a loading dialog, optionally with a string resource, and dismissing it.
 */
package com.galtabex.vip.common.ui;

import android.support.annotation.StringRes;

/**
 * 加载页面，调用此方法显示加载进度对话框
 */
public interface LoadingView {
    void showLoadingDialog();
    void showLoadingDialog(@StringRes int stringId);
    void dismissLoadingDialog();
}
