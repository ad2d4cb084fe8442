/*
 * Declares the typed holder for the vip_class_service_fragment layout: six public view fields set
 * once in the constructor, plus a bindable VipClassViewModel reference. setViewModel is left to
 * the implementation, which also decides which views react to the model. getViewModel returns
 * whatever was stored last. The static inflate and bindView overloads pass this layout id to
 * DataBindingUtil and use the default binding component when the caller passes none.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel;

public abstract class VipClassServiceFragmentBinding extends ViewDataBinding {
    /**
     * Written by setViewModel in the implementation; it is null until a model is set and whenever
     * null is passed.
     */
    @Bindable
    protected VipClassViewModel mViewModel;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout statusLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * The implementation passes the views in this parameter order, picking each one from its
     * mapped array, so any reordering here must be matched there.
     */
    protected VipClassServiceFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout headerLayout
        , RelativeLayout statusLayout
        , RelativeLayout contentLayout
        , TextView titleText
        , RelativeLayout footerLayout
        , RelativeLayout actionLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.statusLayout = statusLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
    }
    /**
     * VipClassServiceFragmentBindingImpl stores the model, marks bit 0x8 dirty, notifies listeners
     * and requests a rebind.
     */
    public abstract void setViewModel(@Nullable VipClassViewModel viewModel);

    @Nullable
    public VipClassViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VipClassServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and forwards the parent and attach choice
        // unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipClassServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<VipClassServiceFragmentBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_class_service_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VipClassServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipClassServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // With no parent, the root gets no container layout params and the caller must add
        // getRoot() itself.
        return android.databinding.DataBindingUtil.<VipClassServiceFragmentBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_class_service_fragment, null, false, component);
    }

    public static VipClassServiceFragmentBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VipClassServiceFragmentBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated root of this layout: bind looks up the binding for the layout
        // id, and the result is cast to this type.
        return (VipClassServiceFragmentBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.vip_class_service_fragment);
    }
}
