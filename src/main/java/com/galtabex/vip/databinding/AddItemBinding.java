/*
 * Declares the typed handle for layout_add_item, whose one exposed view is the addIcon ImageView,
 * together with static helpers that inflate or bind that layout through DataBindingUtil and cast
 * the result. The helpers without a component argument pass DataBindingUtil's default component.
 * AddFrameBinding is a concrete subclass: it maps the view registered under R.id.add into slot 1
 * and passes it here as addIcon.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtabex.vip.R;

public abstract class AddItemBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView addIcon;

    /**
     * localFieldCount is the number of observable slots the subclass will register;
     * AddFrameBinding passes 0.
     */
    protected AddItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                 , ImageView addIcon) {
        super(bindingComponent, root, localFieldCount);
        this.addIcon = addIcon;
    }

    @NonNull
    public static AddItemBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateIntoWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AddItemBinding inflateIntoWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. The cast throws
        // ClassCastException if this layout yields a different binding type.
        return (AddItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_add_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach false returns the view detached, and no parent layout params
        // are applied to its root.
        return (AddItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_add_item, null, false, bindingComponent);
    }

    public static AddItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddItemBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view already inflated from layout_add_item, rather
        // than inflating a new one.
        return (AddItemBinding)bind(bindingComponent, view, R.layout.layout_add_item);
    }
}
