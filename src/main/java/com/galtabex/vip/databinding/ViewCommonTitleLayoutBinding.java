/*
 * Describes the common title bar: a back button with back text, a right-hand layout with an icon
 * and text, a share icon, and a bindable TitleInfo. Every inflate overload uses
 * view_common_title_layout, and the static binders are exposed as bindView. setTitleInfo is left
 * to a subclass, while getTitleInfo reads mTitleInfo. mTitleInfo stays null until a subclass
 * assigns it.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewCommonTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView backText;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final android.widget.ImageView share;

    @Bindable
    protected com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo mTitleInfo;

    protected ViewCommonTitleLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backBtn
        , android.widget.TextView backText
        , android.widget.LinearLayout rightLayout
        , android.widget.ImageView rightIcon
        , android.widget.TextView rightText
        , android.widget.ImageView share
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.backText = backText;
        this.rightLayout = rightLayout;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.share = share;
    }

    /**
     * This class never writes mTitleInfo itself, so what getTitleInfo returns depends entirely on
     * the subclass implementation.
     */
    public abstract void setTitleInfo(@Nullable com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo titleInfo);

    @Nullable
    public com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo getTitleInfo() {
        return mTitleInfo;
    }

    @NonNull
    public static ViewCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ViewCommonTitleLayoutBinding>inflate(inflater, com.galtabex.vip.R.layout.view_common_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return android.databinding.DataBindingUtil.<ViewCommonTitleLayoutBinding>inflate(inflater, com.galtabex.vip.R.layout.view_common_title_layout, null, false, component);
    }

    /**
     * Callers use bindView on this class, while the other bindings in this package expose the same
     * operation as bind.
     */
    public static ViewCommonTitleLayoutBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommonTitleLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the inherited three-argument bind with this layout's id, then casts the
        // result to this type.
        return (ViewCommonTitleLayoutBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.view_common_title_layout);
    }
}
