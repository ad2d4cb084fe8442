/*
 * Declares the abstract binding for activity_vip_class_layout. It exposes ten views of that layout
 * (header texts, an action button, an app bar inside a coordinator, and a tab layout with a view
 * pager) plus a bindable VipClassViewModel slot. Every static inflate and bind overload resolves
 * to DataBindingUtil with this one layout id, using the default component when none is given. They
 * return the concrete subclass that DataBindingUtil creates, which fills the fields through the
 * protected constructor and implements the view-model setter.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel;

public abstract class VipClassBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setter and returned as is by the getter below.
     */
    @Bindable
    protected VipClassViewModel mVipClassViewModel;

    protected VipClassBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView subtitleText
        , Button actionButton
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , TextView tabTitleText
        , TextView descriptionText
        , TextView statusText
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        // Only the base class receives the root view; every other view is kept in a public final
        // field.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.tabTitleText = tabTitleText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Accepts null; the concrete subclass decides how the model is bound to the views.
     */
    public abstract void setVipClassViewModel(@Nullable VipClassViewModel vipClassViewModel);

    @Nullable
    public VipClassViewModel getVipClassViewModel() {
        return mVipClassViewModel;
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView tabTitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public static VipClassBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipClassBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null root, or attachToRoot false, leaves the inflated hierarchy detached.
        return DataBindingUtil.<VipClassBinding>inflate(inflater, R.layout.activity_vip_class_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VipClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the hierarchy is detached and gets no parent layout params.
        return DataBindingUtil.<VipClassBinding>inflate(inflater, R.layout.activity_vip_class_layout, null, false, bindingComponent);
    }
    public static VipClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VipClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view came from activity_vip_class_layout.
        return (VipClassBinding)bind(bindingComponent, view, R.layout.activity_vip_class_layout);
    }
}
