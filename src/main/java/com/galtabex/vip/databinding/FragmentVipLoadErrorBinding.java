/*
 * Exposes the views of the fragment_vip_load_error layout (a retry button, an error image and an
 * error text) and two bindable values, a title string and a ReloadData handler. All static inflate
 * and bind overloads end in DataBindingUtil or ViewDataBinding.bind with that one layout id, so
 * the instance returned is whatever concrete subclass the binding library maps the layout to. The
 * setters are abstract so the subclass can mark a dirty bit and schedule a rebind when a value
 * changes. The getters only read back the protected fields that those setters write, and return
 * null until something is set.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.common.ReloadData;

public abstract class FragmentVipLoadErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    /**
     * Written by the subclass's setTitle and read on the next rebind; null is allowed and shows as
     * empty text.
     */
    @Bindable
    protected String title;
    @Bindable
    protected ReloadData handler;

    protected FragmentVipLoadErrorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button retryButton
        , ImageView errorImage
        , TextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.errorImage = errorImage;
        this.errorText = errorText;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return title;
    }
    public abstract void setHandler(@Nullable ReloadData handler);
    @Nullable
    public ReloadData getHandler() {
        return handler;
    }
    @NonNull
    public static FragmentVipLoadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipLoadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVipLoadErrorBinding>inflate(inflater, R.layout.fragment_vip_load_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVipLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipLoadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return DataBindingUtil.<FragmentVipLoadErrorBinding>inflate(inflater, R.layout.fragment_vip_load_error, null, false, bindingComponent);
    }
    public static FragmentVipLoadErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVipLoadErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_vip_load_error for this cast to hold.
        return (FragmentVipLoadErrorBinding)bind(bindingComponent, view, R.layout.fragment_vip_load_error);
    }
}
