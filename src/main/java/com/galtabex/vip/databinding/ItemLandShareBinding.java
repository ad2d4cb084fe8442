/*
 * Gives typed access to the icon ImageView and title TextView of the item_land_share layout. The
 * static inflate overloads load that layout through DataBindingUtil, and the bind overloads wrap a
 * view that was already inflated from it. Overloads that take no DataBindingComponent pass
 * DataBindingUtil's default. No bindable variables are declared, so callers set the icon and title
 * through the fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class ItemLandShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    protected ItemLandShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView title
    ) {
        // localFieldCount sizes the base class's slots for observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    @NonNull
     public static ItemLandShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
     public static ItemLandShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root, but the binding returned still wraps
        // the inflated layout, not the parent.
        return DataBindingUtil.<ItemLandShareBinding>inflate(inflater, R.layout.item_land_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
     public static ItemLandShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
     public static ItemLandShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must add getRoot() to a container itself.
        return DataBindingUtil.<ItemLandShareBinding>inflate(inflater, R.layout.item_land_share, null, false, bindingComponent);
    }
    public static ItemLandShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLandShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from item_land_share for the cast to succeed.
        return (ItemLandShareBinding)bind(bindingComponent, view, R.layout.item_land_share);
    }
}
