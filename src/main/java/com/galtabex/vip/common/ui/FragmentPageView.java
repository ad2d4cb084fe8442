package com.galtabex.vip.common.ui;

/**
 * Fragment page view 将模板页面的基类和对fragment页面的抽象结合起来
 * 其他的fragment的UI实现直接继承此接口
 * @param <P> present
 */
public interface FragmentPageView <P extends com.jaldavio.supermvp.android.databinding.fragment.DataBindingFragmentPresenter>
        extends com.jaldavio.supermvp.android.databinding.b_2<P>, LoadingView{
}
