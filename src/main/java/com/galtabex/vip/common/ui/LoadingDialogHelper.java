/*
 * Thin wrapper over ProgressDialogHelper's static loading dialog: showLoading falls back to
 * R.string.dialog_loading_message, and dismissLoading acts only while the helper reports a dialog
 * showing.
 */
package com.galtabex.vip.common.ui;

import android.content.Context;
import android.support.annotation.StringRes;

import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.R;

/**
 * 用于显示一般小的加载状态
 */
public class LoadingDialogHelper {
    public void showLoading(Context context) {
        showLoading(context, R.string.dialog_loading_message);
    }



    public void showLoading(Context context, @StringRes int msgId) {
        ProgressDialogHelper.showLoadingWithResId(context, msgId);
    }

    public void dismissLoading() {
        if (ProgressDialogHelper.isLoadingShowing()) {
            ProgressDialogHelper.dismissLoading();
        }
    }
}
