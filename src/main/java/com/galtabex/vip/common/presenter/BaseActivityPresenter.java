/*
 * Base presenter for activities that adds request wrapping, an upgrade prompt and analytics
 * events. Each network callback passed through wrapRequest is tied to this presenter by
 * DialogAwareCallback. The upgrade dialog is shown on every resume and dismissed on pause.
 * Subclasses can turn it off by overriding shouldCheckUpgrade.
 */
package com.galtabex.vip.common.presenter;

import android.content.DialogInterface;

import com.jaldavio.supermvp.android.databinding.activity.DataBindingActivityPresenter;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.upgrade.model.AppUpgradeModel;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivityPresenter<V extends PageView,M extends ApiModel> extends DataBindingActivityPresenter<V,M>
        implements TrackingPresenter<V,M>, AnalyticsEvents {
    public BaseActivityPresenter(V view) {
        super(view);
    }

    @Override
    public <T> SuperRetrofit.ResultCallback<T> wrapRequest(SuperRetrofit.ResultCallback<T> callback) {
        return new DialogAwareCallback<>(this,callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldCheckUpgrade()) {
            // Tapping the dialog's button starts installing the new version for the current
            // activity.
            AppUpgradeModel.Companion.getInstance().showUpgradeDialog(getActivity(),
                    new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUpgradeModel.Companion.getInstance().installNewVersion(getActivity());
                    }
                });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying attached to an activity that has left
        // the foreground; the next resume shows it again.
        AppUpgradeModel.Companion.getInstance().dismissUpgradeDialog();
    }

    /**
     * Subclasses return false to skip the upgrade prompt, as the splash screen does.
     */
    protected boolean shouldCheckUpgrade() {
        return true;
    }

    @Override
    public void trackEvent(String event) {
        // Events are sent only while the view is active, so a call after the view is gone is
        // dropped rather than sent with a stale activity.
        if (isViewActive()) {
            MobclickAgent.onEvent(getActivity(), event);
        }
    }

    @Override
    public void trackEvent(String key, String value) {
        if (isViewActive()) {
            MobclickAgent.onEvent(getActivity(), key, value);
        }
    }

    @Override
    protected boolean useDefaultBehavior()
    {
        return false;
    }
}
