/*
 * Gives typed access to the cancel and confirm text views of dialog_logout_layout, which has no
 * bound variables. Callers get an instance through inflate or bind, which give the layout id to
 * DataBindingUtil and return the concrete subclass. The two view fields then stay fixed for the
 * life of the binding.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class DialogLogoutLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    
    /**
     * cancelButton and confirmButton must come in this order; both are TextViews, so a swap would
     * still compile.
     */
    protected DialogLogoutLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelButton, TextView confirmButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root when one is given. A null bindingComponent is handed to DataBindingUtil
     * as is.
     */
    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogLogoutLayoutBinding>inflate(inflater, R.layout.dialog_logout_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, leaving placement of the root view to the
     * caller.
     */
    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogLogoutLayoutBinding>inflate(inflater, R.layout.dialog_logout_layout, null, false, bindingComponent);
    }
    public static DialogLogoutLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of this layout; the cast assumes DataBindingUtil returned this binding
     * type.
     */
    public static DialogLogoutLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DialogLogoutLayoutBinding)bind(bindingComponent, view, R.layout.dialog_logout_layout);
    }
}
