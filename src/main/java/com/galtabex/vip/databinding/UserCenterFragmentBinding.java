/*
 * Exposes thirteen views of the frag_user_center_layout layout as public final fields, plus one
 * bindable UserCenterViewModel. The subclass drives the visibility and text of the account name,
 * account hint and login tip views from that view model. The remaining rows (settings, upgrade,
 * environment switch, express, kefu, version, logo) are only exposed here, with no value bound to
 * them. inflate and bind overloads all resolve to that one layout id, and those without a
 * DataBindingComponent use DataBindingUtil's default. setViewModel is abstract so the
 * implementation can flag the change and schedule a rebind.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.account.vm.UserCenterViewModel;

public abstract class UserCenterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView loginName;

    @NonNull
    public final TextView loginHint;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final RelativeLayout expressLayout;

    @NonNull
    public final RelativeLayout kefuLayout;

    @NonNull
    public final LinearLayout loginView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView accountNameView;

    @NonNull
    public final TextView accountHintView;

    @NonNull
    public final TextView loginTipView;

    @NonNull
    public final RelativeLayout settingLayout;

    @NonNull
    public final LinearLayout switchEnvLayout;

    @NonNull
    public final LinearLayout upgradeLayout;

    /**
     * Written by the subclass's setViewModel. getViewModel returns the last value set, which is
     * null until one is assigned.
     */
    @Bindable
    protected UserCenterViewModel viewModel;

    /**
     * The views arrive in this fixed order. The subclass passes each one from a specific slot of
     * its mapped bindings array, so reordering these parameters must be matched there.
     */
    protected UserCenterFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView loginName
        , TextView loginHint
        , TextView versionText
        , RelativeLayout expressLayout
        , RelativeLayout kefuLayout
        , LinearLayout loginView
        , ImageView logoImage
        , TextView accountNameView
        , TextView accountHintView
        , TextView loginTipView
        , RelativeLayout settingLayout
        , LinearLayout switchEnvLayout
        , LinearLayout upgradeLayout
    ) {
        // localFieldCount sets how many observed-field slots the base class keeps; the subclass
        // passes 3.
        super(bindingComponent, root, localFieldCount);
        this.loginName = loginName;
        this.loginHint = loginHint;
        this.versionText = versionText;
        this.expressLayout = expressLayout;
        this.kefuLayout = kefuLayout;
        this.loginView = loginView;
        this.logoImage = logoImage;
        this.accountNameView = accountNameView;
        this.accountHintView = accountHintView;
        this.loginTipView = loginTipView;
        this.settingLayout = settingLayout;
        this.switchEnvLayout = switchEnvLayout;
        this.upgradeLayout = upgradeLayout;
    }

    public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

    @Nullable
    public UserCenterViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component; attachToRoot decides whether the
        // inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserCenterFragmentBinding>inflate(inflater, R.layout.frag_user_center_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add getRoot() to a
        // container.
        return DataBindingUtil.<UserCenterFragmentBinding>inflate(inflater, R.layout.frag_user_center_layout, null, false, bindingComponent);
    }

    public static UserCenterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserCenterFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from frag_user_center_layout for this cast to hold.
        return (UserCenterFragmentBinding)bind(bindingComponent, view, R.layout.frag_user_center_layout);
    }
}
