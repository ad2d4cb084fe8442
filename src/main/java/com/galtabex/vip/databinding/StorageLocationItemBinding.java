/*
 * Declares the binding for one acty_storage_location_item row: its LinearLayout root and a
 * bindable StorageLocation that a subclass sets and this class returns. The static inflate and
 * bind overloads create or wrap the row's views, using the default component when none is given.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.setting.model.bean.StorageLocation;

public abstract class StorageLocationItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Protected so the subclass setter can write it. The getter returns the value as last set, or
     * null until one is given.
     */
    @Bindable
    protected StorageLocation storageLocation;

    protected StorageLocationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
    /**
     * The subclass implements this setter; callers set the row's StorageLocation through it, and
     * null is allowed.
     */
    public abstract void setStorageLocation(@Nullable StorageLocation storageLocation);
    @Nullable
    public StorageLocation getStorageLocation() {
        return storageLocation;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static StorageLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StorageLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StorageLocationItemBinding>inflate(inflater, R.layout.acty_storage_location_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StorageLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent to supply layout parameters.
     */
    @NonNull
    public static StorageLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StorageLocationItemBinding>inflate(inflater, R.layout.acty_storage_location_item, null, false, bindingComponent);
    }
    public static StorageLocationItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library match the view to this row layout before the cast.
     */
    public static StorageLocationItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (StorageLocationItemBinding)bind(bindingComponent, view, R.layout.acty_storage_location_item);
    }
}
