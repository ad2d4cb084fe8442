/*
 * Gives typed access to the views of dialog_subscribe_success_layout and to two bound variables, a
 * subscribed flag and a text string. inflate and bind pass the layout id to DataBindingUtil, which
 * returns the concrete subclass. That subclass implements the setters and copies the values into
 * the views. The five view fields are fixed at construction; the variables change only through the
 * setters and are read back with isSubscribed and getText.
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
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class DialogSubscribeSuccessLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView actionView;
    /**
     * A primitive, so it is false until setSubscribed is called and can never be null.
     */
    @Bindable
    protected boolean subscribed;
    @Bindable
    protected String text;
    
    /**
     * The five views are stored in the order given. titleView, messageView and actionView are all
     * TextViews, so callers must keep this order.
     */
    protected DialogSubscribeSuccessLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView, ImageView iconView, TextView messageView, LinearLayout buttonLayout
        , TextView actionView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.buttonLayout = buttonLayout;
        this.actionView = actionView;
    }
    /**
     * Subclasses implement this to store the flag and schedule a view update.
     */
    public abstract void setSubscribed(boolean subscribed);
    public boolean isSubscribed() {
        return subscribed;
    }
    public abstract void setText(@Nullable String text);
    @Nullable
    public String getText() {
        return text;
    }
    @NonNull
    public static DialogSubscribeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates this layout under root, attaching only when attachToRoot is true; a null
     * bindingComponent is passed through.
     */
    @NonNull
    public static DialogSubscribeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogSubscribeSuccessLayoutBinding>inflate(inflater, R.layout.dialog_subscribe_success_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSubscribeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attach, so the caller must place the root view.
     */
    @NonNull
    public static DialogSubscribeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogSubscribeSuccessLayoutBinding>inflate(inflater, R.layout.dialog_subscribe_success_layout, null, false, bindingComponent);
    }
    public static DialogSubscribeSuccessLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be this layout's root; the cast depends on DataBindingUtil choosing this binding
     * type.
     */
    public static DialogSubscribeSuccessLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DialogSubscribeSuccessLayoutBinding)bind(bindingComponent, view, R.layout.dialog_subscribe_success_layout);
    }
}
