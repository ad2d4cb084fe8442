/*
 * Declares the fields of the acty_storage_location layout, a RecyclerView and the binding of an
 * included title layout, along with static inflate and bind factories. The constructor links the
 * included binding to this one, so the child is tied to its parent from creation.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtabex.vip.R;

public abstract class StorageLocationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView storageList;
    @NonNull
    public final VipPageCommonTitleBinding includedTitle;
    /**
     * localFieldCount is passed through; the subclass in this package gives 1, reserved for the
     * included title.
     */
    protected StorageLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView storageList
        , VipPageCommonTitleBinding includedTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.storageList = storageList;
        this.includedTitle = includedTitle;
        // Marks this binding as the container of the included title binding.
        setContainedBinding(this.includedTitle);
    }

    @NonNull
    public static StorageLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static StorageLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StorageLocationBinding>inflate(inflater, R.layout.acty_storage_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StorageLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the layout is inflated detached and without a container's layout
     * parameters.
     */
    @NonNull
    public static StorageLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StorageLocationBinding>inflate(inflater, R.layout.acty_storage_location, null, false, bindingComponent);
    }
    public static StorageLocationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the layout id so the library can match the existing view to this layout's binding
     * before the cast.
     */
    public static StorageLocationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (StorageLocationBinding)bind(bindingComponent, view, R.layout.acty_storage_location);
    }
}
