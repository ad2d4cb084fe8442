/*
 * Typed binding for the activity_base_fragment layout; it exposes the layout's FrameLayout as
 * fragmentContainer. The inflate overloads inflate that layout through DataBindingUtil, with or
 * without a parent, and use the default component when none is given. The bind overloads attach to
 * a view of that layout that is already inflated. The constructor only stores the container.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.galtabex.vip.R;

public abstract class ActivityBaseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    protected ActivityBaseFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
    @NonNull
    public static ActivityBaseFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so this works like the four-argument overload
        // without a custom component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityBaseFragmentBinding>inflate(inflater, R.layout.activity_base_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Chains to the two-argument overload, filling in the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return android.databinding.DataBindingUtil.<ActivityBaseFragmentBinding>inflate(inflater, R.layout.activity_base_fragment, null, false, bindingComponent);
    }
    public static ActivityBaseFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds the existing view using this layout's id and casts the result to this binding
        // type.
        return (ActivityBaseFragmentBinding)bind(bindingComponent, view, R.layout.activity_base_fragment);
    }
}
