/*
 * Binds the pre_order_activity layout, which has a single FrameLayout, preOrderLayout. Every
 * inflate and bind method resolves to that layout id through the data binding library. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class PreOrderActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout preOrderLayout;
    
    /**
     * Stores the resolved FrameLayout, and everything else goes to ViewDataBinding.
     */
    protected PreOrderActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout preOrderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.preOrderLayout = preOrderLayout;
    }
    
    @NonNull
    public static PreOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * The generic call already yields this type, so the extra cast changes nothing. With
     * attachToRoot true and a non-null root, the new tree is added to root.
     */
    @NonNull
    public static PreOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PreOrderActivityBinding) DataBindingUtil.<PreOrderActivityBinding>
                inflate(inflater, R.layout.pre_order_activity, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static PreOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with no parent and attachToRoot false, so the caller must place the returned root
     * view.
     */
    @NonNull
    public static PreOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PreOrderActivityBinding) DataBindingUtil.<PreOrderActivityBinding>
                inflate(inflater, R.layout.pre_order_activity, null, false, bindingComponent);
    }
    
    /**
     * The parameter is the root view of an existing pre_order_activity tree. Binding uses the
     * default component.
     */
    public static PreOrderActivityBinding bind(@NonNull View selectedItem) {
        return bind(selectedItem, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Resolves the binding for the given view and layout id. The cast assumes the library's
     * instance for that layout is of this class.
     */
    public static PreOrderActivityBinding bind(@NonNull View selectedItem, @Nullable DataBindingComponent bindingComponent) {
        return (PreOrderActivityBinding) bind(bindingComponent, selectedItem, R.layout.pre_order_activity);
    }
}
