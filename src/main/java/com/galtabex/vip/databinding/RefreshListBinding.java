/*
 * Typed handle for the activity_refresh_list layout, whose only captured view is a RefreshLayout
 * exposed as refreshLayout. The four inflate overloads and two bind overloads each pass the layout
 * id to DataBindingUtil, which creates the concrete binding for it. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The field is set once in the constructor and is
 * final.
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

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.common.loadmore.RefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final RefreshLayout refreshLayout;
    
    /**
     * root is the layout's root view for the base class; refreshLayout is the captured view.
     */
    protected RefreshListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
    }
    
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent's layout params apply, but the view is
        // not added to the parent.
        return (RefreshListBinding) DataBindingUtil.<RefreshListBinding>
                inflate(inflater, R.layout.activity_refresh_list, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout params are applied to the root.
        return (RefreshListBinding) DataBindingUtil.<RefreshListBinding>
                inflate(inflater, R.layout.activity_refresh_list, null, false, bindingComponent);
    }
    
    public static RefreshListBinding bind(@NonNull View selectedItem) {
        return bind(selectedItem, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * selectedItem must already be an inflated view of this layout; the layout id selects the
     * binding class that is created.
     */
    public static RefreshListBinding bind(@NonNull View selectedItem, @Nullable DataBindingComponent bindingComponent) {
        return (RefreshListBinding) bind(bindingComponent, selectedItem, R.layout.activity_refresh_list);
    }
}
