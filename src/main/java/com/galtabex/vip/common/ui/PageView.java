package com.galtabex.vip.common.ui;

import android.view.View;

/**
 * Page contract that switches between loading, normal, empty and network-error states, and shows
 * loading dialogs through LoadingView.
 */
public interface PageView<P extends com.jaldavio.supermvp.android.databinding.activity.DataBindingActivityPresenter>
        extends com.jaldavio.supermvp.android.databinding.DataBindingView<P>, LoadingView {
    /**
     * 加载页
     */
    void showLoadingPage();

    /**
     * 正常页
     */
    void showNormalPage();

    /**
     * 数据为空的提示
     */
    void showEmptyPage();

    /**
     * 自定义空页面
     * @param imgRes  图片的id
     * @param title 标题文字
     * @param subTitle 子标题文字
     */
    void showEmptyPage(int imgRes, String title, String subTitle);

    /**
     * 网络错误
     */
    void showNetErrPage(View.OnClickListener listener);

}
