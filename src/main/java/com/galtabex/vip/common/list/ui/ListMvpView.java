/*
 * Callbacks a list screen exposes to its presenter and the list delegate. After a non-empty page
 * the delegate calls resetContainer, then scrollToTop for a start page, then setNoMore or
 * setHasMore. When the UI is active it then calls refresh and hideLoading. The empty path uses
 * showEmptyPage2 and failures use showError.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldavio.supermvp.android.MvpView;
import com.galtabex.vip.common.list.presenter.ListPresenter;
import com.galtabex.vip.databinding.BaseListBinding;

public interface ListMvpView<P extends ListPresenter> extends MvpView<P> {
    /**
     * 绑定对象创建后调用
     */
    void onBindingReady(ViewDataBinding binding);

    /**
     * 列表绑定对象初始化，设置列表的点击监听
     */
    void initBinding(BaseListBinding binding);

    /**
     * 向页面中添加View
     */
    void addContentView(View view);

    /**
     * 出现错误时调用此显示错误信息
     */
    void showError(int code, String errorMessage);

    /**
     * 隐藏Loading提示框或者刷新控件的动画
     */
    void hideLoading();

    /**
     * 设置没有更多数据
     */
    void setNoMore();

    /**
     * 设置有更多数据
     */
    void setHasMore();

    /**
     * 显示空页面
     */
    void showEmptyPage2();

    /**
     * 重置View的容器
     * 一般是重置错误页等操作,又回到正确显示列表状态
     */
    void resetContainer();

    /**
     * 滚动到顶部，请确保Adapter已经做了设置
     */
    void scrollToTop();

    /**
     * 获取页面绑定对象
     *
     * @return BaseListBinding实例
     */
    BaseListBinding getBinding();

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 数据加载完成后调用
     */
    void refresh();

    /**
     * Implementations read the item click listener from this presenter when binding the list.
     */
    P getPresenter();
}
