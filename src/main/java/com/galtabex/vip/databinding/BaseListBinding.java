/*
 * Abstract binding for the layout_base_list layout that exposes three views as public fields: a
 * load-more list, a message container and a pull-to-refresh frame. The inflate overloads all end
 * in DataBindingUtil.inflate with that layout id, and the ones without a component supply
 * DataBindingUtil's default. The bindView pair attach a binding to a view already inflated from
 * the layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final com.galtabex.vip.common.ui.widget.LoadMoreListView loadMoreListView;
    @NonNull
    public final com.galtabex.vip.common.ui.widget.MessageContainerLayout messageContainer;
    @NonNull
    public final in.srain.cube.views.ptr.PtrClassicFrameLayout pullRefreshLayout;

    /**
     * A concrete subclass passes in the views it located in the inflated tree, and they are stored
     * unchanged in the final fields.
     */
    protected BaseListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.galtabex.vip.common.ui.widget.LoadMoreListView loadMoreListView
        , com.galtabex.vip.common.ui.widget.MessageContainerLayout messageContainer
        , in.srain.cube.views.ptr.PtrClassicFrameLayout pullRefreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadMoreListView = loadMoreListView;
        this.messageContainer = messageContainer;
        this.pullRefreshLayout = pullRefreshLayout;
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view itself; when it is true, the view is attached to root.
        return android.databinding.DataBindingUtil.<BaseListBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_base_list, root, attachToRoot, component);
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates without a parent, so no parent layout parameters apply and the result is not
        // attached anywhere.
        return android.databinding.DataBindingUtil.<BaseListBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_base_list, null, false, component);
    }

    public static BaseListBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseListBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BaseListBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_base_list);
    }
}
