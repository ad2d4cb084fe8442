/*
 * Fragment-side version of the activity base presenter. It wraps request callbacks in
 * DialogAwareCallback bound to this presenter and sends analytics events through MobclickAgent
 * only while the view is active. Unlike the activity version, it has no upgrade prompt.
 */
package com.galtabex.vip.common.presenter;

import com.jaldavio.supermvp.android.databinding.fragment.DataBindingFragmentPresenter;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.ui.FragmentPageView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentPresenter<V extends FragmentPageView,M extends ApiModel> extends DataBindingFragmentPresenter<V,M>
        implements TrackingPresenter<V,M> {
    public BaseFragmentPresenter(V view) {
        super(view);
    }

    @Override
    public <T> SuperRetrofit.ResultCallback<T> wrapRequest(SuperRetrofit.ResultCallback<T> callback) {
        return new DialogAwareCallback<>(this,callback);
    }

    @Override
    public void trackEvent(String s) {
        // When the view is not active the event is silently dropped.
        if(isViewActive()) {
            MobclickAgent.onEvent(getActivity(),s);
        }
    }

    @Override
    public void trackEvent(String s, String s1) {
        if(isViewActive()) {
            MobclickAgent.onEvent(getActivity(),s,s1);
        }
    }

    @Override
    protected boolean useDefaultBehavior()
    {
        return false;
    }
}
