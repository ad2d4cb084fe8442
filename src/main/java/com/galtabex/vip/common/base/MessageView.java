/*
 * Adds UI helpers with default bodies to the MVP presenter contract. An implementation supplies
 * only getActivity, and showToast and showDialog use that activity to show a short toast or an
 * alert dialog.
 */
package com.galtabex.vip.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.jaldavio.supermvp.android.MvpView;
import com.jaldavio.supermvp.model.BaseModel;

/**
 * 网络 Model 的使用方（页面的 Presenter）：Model 通过它判断界面是否存活、向用户提示消息
 */
public interface MessageView<V extends MvpView, M extends BaseModel> extends MvpPresenter<V, M> {

    /**
     * 所在的页面
     */
    Activity getActivity();

    /**
     * 在页面上弹出文字提示
     */
    default void showToast(String message) {
        Activity activity = getActivity();
        // A null or finishing activity makes the call do nothing, so a model callback that arrives
        // after the page has closed shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在页面上弹出对话框：标题为 message，正文为 subMessage
     */
    default void showDialog(String message, String subMessage) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK button has a null listener, so tapping it only dismisses the dialog. The same
        // page guard as showToast applies.
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setMessage(subMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
