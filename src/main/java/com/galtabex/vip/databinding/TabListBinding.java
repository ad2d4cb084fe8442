/*
 * Typed handle for frag_tab_list_layout, whose only captured view is its FrameLayout root, stored
 * in the field named root. Every inflate and bind overload routes through DataBindingUtil with
 * that layout id, and uses DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.FrameLayout;

import com.galtabex.vip.R;

public abstract class TabListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;
    
    /**
     * The parameter root is the root view for the base class, while root2 becomes the root field.
     * In the subclass shown, both are the same view, because slot 0 of the mapped array is the
     * layout root.
     */
    protected TabListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout root2) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }
    
    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent's layout params apply, but the view is
        // not added to the parent.
        return (TabListBinding) DataBindingUtil.<TabListBinding>
                inflate(inflater, R.layout.frag_tab_list_layout, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the FrameLayout receives no parent layout params.
        return (TabListBinding) DataBindingUtil.<TabListBinding>
                inflate(inflater, R.layout.frag_tab_list_layout, null, false, bindingComponent);
    }
    
    public static TabListBinding bind(@NonNull View selectedItem) {
        return bind(selectedItem, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * selectedItem must already be an inflated view of this layout; the layout id selects the
     * binding class that is created.
     */
    public static TabListBinding bind(@NonNull View selectedItem, @Nullable DataBindingComponent bindingComponent) {
        return (TabListBinding) bind(bindingComponent, selectedItem, R.layout.frag_tab_list_layout);
    }
}
