/*
 * Holds typed references to the views of a tab screen: a RelativeLayout root, a FrameLayout for
 * fragment content, and two nested bindings for the header and the bottom bar. Every inflate
 * overload ends in DataBindingUtil with the activity_main layout id, and the bind overloads wrap a
 * view that is already inflated. Overloads without a DataBindingComponent pass the default
 * component.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galtabex.vip.R;

public abstract class TabFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout tabRoot;
    @NonNull
    public final ViewBottomPanelLayoutBinding bottomBar;
    @NonNull
    public final FrameLayout tabFragmentContent;
    @NonNull
    public final HeadPanelBinding header;
    protected TabFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout tabRoot
        , ViewBottomPanelLayoutBinding bottomBar
        , FrameLayout tabFragmentContent
        , HeadPanelBinding header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabRoot = tabRoot;
        this.bottomBar = bottomBar;
        // Links the included bottom-bar binding to this outer binding, so a rebind it requests is
        // routed through this one. The header binding below gets the same link.
        setContainedBinding(this.bottomBar);
        this.tabFragmentContent = tabFragmentContent;
        this.header = header;
        setContainedBinding(this.header);
    }
    @NonNull
    public static TabFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies the layout params. With attachToRoot true, the inflated tree is also added
        // to root.
        return android.databinding.DataBindingUtil.<TabFragmentBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller decides where the returned root view goes.
        return android.databinding.DataBindingUtil.<TabFragmentBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    public static TabFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is expected to be the root of an inflated activity_main layout, and the result
        // is cast to this type.
        return (TabFragmentBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
