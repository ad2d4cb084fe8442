/*
 * Wraps a ResultCallback and decides whether to forward each result, based on flags set by the
 * chosen constructor. With checkView set, success and error reach the inner callback only while
 * the presenter's i_() returns true. With checkView cleared, they pass straight through. Error
 * code 30005 also opens main tab 1 when showLoginDialog is set and the presenter's n() is an
 * Activity. The retry flag is only stored here; SuperRetrofit.sendRequestCall reads it.
 */
package com.galtabex.vip.common.network.base;

import android.app.Activity;

import com.jaldavio.supermvp.android.MvpView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.util.AppUtil;

/**
 * 包装回调：仅在界面存活时转发结果
 */

public class DialogAwareCallback<D> implements SuperRetrofit.ResultCallback<D> {
    private boolean checkView = true;
    private boolean showLoginDialog = true;
    private boolean retry = false;
    private SuperRetrofit.ResultCallback<D> callback;
    private com.jaldavio.supermvp.android.MvpPresenter<? extends MvpView, ? extends ApiModel> view;

    public DialogAwareCallback(com.jaldavio.supermvp.android.MvpPresenter<? extends MvpView, ? extends ApiModel> view, SuperRetrofit.ResultCallback<D> callback) {
        this.callback = callback;
        this.view = view;
    }

    /**
     * Accepts only false and throws otherwise, so the caller must explicitly opt out of the login
     * handling in onError.
     */
    public DialogAwareCallback(com.jaldavio.supermvp.android.MvpPresenter<? extends MvpView, ? extends ApiModel> view, SuperRetrofit.ResultCallback<D> callback, boolean showDialog) {
        if (showDialog) {
            throw new RuntimeException("此构造方法适用于不要求弹出登录框的请求，如果需要调用此构造方法，请传入false");
        }
        this.callback = callback;
        this.view = view;
        showLoginDialog = false;
    }

    /**
     * Copies all four flags and references, so the copy forwards to the same callback and
     * presenter with the same behaviour.
     */
    public DialogAwareCallback(DialogAwareCallback<D> ordinal) {
        this.callback = ordinal.getCallback();
        this.view = ordinal.getView();
        this.checkView = ordinal.checkView;
        this.showLoginDialog = ordinal.showLoginDialog;
        this.retry = ordinal.isRetry();
    }

    /**
     * Leaves view null. This works only because checkView is false, so onSuccess and onError never
     * touch the presenter.
     */
    public DialogAwareCallback(boolean isInTimeView, SuperRetrofit.ResultCallback<D> callback) {
        if (isInTimeView) {
            throw new RuntimeException("此构造方法适用于不需要界面响应的请求，如果确实需要调用此构造方法请传入false。");
        }
        this.checkView = false;
        this.callback = callback;
    }

    @Override
    public void onSuccess(D data) {
        if (checkView) {
            if (view.i_()) {
                callback.onSuccess(data);
            }
        } else {
            callback.onSuccess(data);
        }

    }

    @Override
    public void onError(int errorCode, String msg) {
        if (checkView) {
            if (view.i_()) {
                callback.onError(errorCode, msg);
                if (showLoginDialog) {
                    // The inner callback has already received the error before the tab switch, so
                    // it sees 30005 like any other code.
                    if (errorCode == 30005) {
                        if (view.n() instanceof Activity) {
                            AppUtil.openMainTab((Activity) view.n(), 1);
                        }
                    }
                }
            }
        } else {
            callback.onError(errorCode, msg);
        }

    }

    public boolean isRetry() {
        return retry;
    }

    public SuperRetrofit.ResultCallback<D> getCallback() {
        return callback;
    }

    public com.jaldavio.supermvp.android.MvpPresenter<? extends MvpView, ? extends ApiModel> getView() {
        return view;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
