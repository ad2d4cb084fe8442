/*
 * Declares the abstract binding for the toast_tip layout. It holds that layout's icon ImageView
 * and TextView, a bindable text and a bindable show-icon flag, and static methods to inflate the
 * layout or bind an existing view. Overloads without a DataBindingComponent fall back to the
 * default component, and each result is cast to this type. Setters are abstract, leaving dirty
 * tracking and rebinding to the concrete subclass.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class ToastTipBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    /**
     * Changed only through the subclass setter; getText reads it without side effects, and it
     * starts null.
     */
    @Bindable
    protected String mText;
    /**
     * False until setShowIcon assigns it.
     */
    @Bindable
    protected boolean mShowIcon;
    protected ToastTipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }
    public abstract void setText(@Nullable String Text);
    @Nullable
    public String getText() {
        return mText;
    }
    public abstract void setShowIcon(boolean ShowIcon);
    public boolean getShowIcon() {
        return mShowIcon;
    }
    @NonNull
    public static ToastTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToastTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the root only provides layout params and the inflated view is
        // left detached.
        return (ToastTipBinding)DataBindingUtil.inflate(inflater, R.layout.toast_tip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ToastTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToastTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params on the layout's root element are ignored.
        return (ToastTipBinding)DataBindingUtil.inflate(inflater, R.layout.toast_tip, null, false, bindingComponent);
    }
    public static ToastTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ToastTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an inflated view, which must be the root of the toast_tip layout for the cast to
        // hold.
        return (ToastTipBinding)bind(bindingComponent, view, R.layout.toast_tip);
    }
}
