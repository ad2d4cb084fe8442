/*
 * Declares the typed holder for the vip_class_study_manage_fragment layout: seven public view
 * fields fixed at construction, plus a bindable VipClassViewModel. The implementation supplies
 * setViewModel and the expressions that drive titleText and countText. getViewModel returns
 * whatever was stored last, possibly null. All inflate and bindView overloads hand this layout id
 * to DataBindingUtil and use the default binding component when none is passed.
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

public abstract class VipClassStudyManageFragmentBinding extends ViewDataBinding {
    /**
     * Filled by setViewModel in the implementation; it is null until a model is set.
     */
    @Bindable
    protected VipClassViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView countText;

    /**
     * The argument order must match the casts in the implementation's private constructor, which
     * picks each view from its mapped array.
     */
    protected VipClassStudyManageFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , RelativeLayout headerLayout
        , TextView subtitleText
        , RelativeLayout contentLayout
        , RelativeLayout footerLayout
        , RelativeLayout actionLayout
        , TextView countText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.countText = countText;
    }
    /**
     * VipClassStudyManageFragmentBindingImpl stores the model, marks bit 0x8 dirty, notifies
     * listeners and requests a rebind.
     */
    public abstract void setViewModel(@Nullable VipClassViewModel viewModel);

    @Nullable
    public VipClassViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VipClassStudyManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so callers do not need to obtain one; the parent and attach
        // choice are forwarded unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipClassStudyManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<VipClassStudyManageFragmentBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_class_study_manage_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VipClassStudyManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipClassStudyManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must place
        // getRoot() into a container.
        return android.databinding.DataBindingUtil.<VipClassStudyManageFragmentBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_class_study_manage_fragment, null, false, component);
    }

    public static VipClassStudyManageFragmentBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VipClassStudyManageFragmentBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated root of this layout: bind looks up the binding for the layout
        // id, and the result is cast to this type.
        return (VipClassStudyManageFragmentBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.vip_class_study_manage_fragment);
    }
}
