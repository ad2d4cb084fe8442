/*
 * Abstract binding for the common_title_layout layout. It exposes the back, close, share and
 * right-hand icon buttons and the title and right-hand text views as public fields. It holds one
 * bindable variable, a TitleInfo, which a concrete subclass must set through the abstract
 * setTitleInfo and which getTitleInfo returns as last stored. The inflate overloads end in
 * DataBindingUtil.inflate with the layout id, using DataBindingUtil's default component when none
 * is given, and the bindView pair wrap an existing view from that layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.ImageView rightIconView;
    @NonNull
    public final android.widget.TextView rightTextView;

    /**
     * Written through the subclass's setTitleInfo and read back by getTitleInfo. It is null until
     * a value is set, and null is an allowed value.
     */
    @Bindable
    protected com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo mTitleInfo;

    /**
     * The subclass supplies the six views in this order and they are stored unchanged. Several
     * parameters share a type, such as the four ImageViews, so the compiler would not catch two of
     * them being swapped.
     */
    protected CommonTitleLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView titleView
        , android.widget.ImageView closeButton
        , android.widget.ImageView shareButton
        , android.widget.ImageView rightIconView
        , android.widget.TextView rightTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.rightIconView = rightIconView;
        this.rightTextView = rightTextView;
    }

    public abstract void setTitleInfo(@Nullable com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo titleInfo);

    @Nullable
    public com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo getTitleInfo() {
        return mTitleInfo;
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CommonTitleLayoutBinding>inflate(inflater, com.galtabex.vip.R.layout.common_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CommonTitleLayoutBinding>inflate(inflater, com.galtabex.vip.R.layout.common_title_layout, null, false, component);
    }

    public static CommonTitleLayoutBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonTitleLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommonTitleLayoutBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.common_title_layout);
    }
}
