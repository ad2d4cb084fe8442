package com.galtabex.vip.common.ui;

import android.support.v4.app.Fragment;

import com.galtabex.vip.common.presenter.FragmentPresenter;

/**
 * 对于一些有相同功能的fragment，我们需要在activity界面为fragment提供一些标题或者控制信息
 */
public interface FragmentPageHost extends PageView<FragmentPresenter> {


    /**
     * 返回Fragment对象
     * @return 实现这个接口的Fragment
     */
    Fragment getFragment();

    /**
     * 刷新页面
     */
    void refresh();

}
