package com.galtabex.vip.common.ui;

import com.galtabex.vip.common.presenter.FragmentPagePresenter;

/**
 * WebFragment和其它需要提供web加载服务的fragment共享的接口
 * @see com.galtabex.vip.common.presenter.WebFragmentPresenter
 * */
public interface WebFragmentView extends FragmentPageView<FragmentPagePresenter> {

    /**
     * 加载网页
     * @param webUrl 网址
     */
    void loadUrl(String webUrl);


}
