/*
 * Binds the layout_share_land_dialog layout, whose only exposed view is a GridView. Two inflate
 * pairs and two bindView methods pass that layout id to the data binding library. The short forms
 * supply the default component. The instance returned comes from the library's lookup for the
 * layout, not from code in this class.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ShareLandDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.GridView gridView;

    /**
     * Keeps the resolved GridView in a final field, so the reference stays fixed for the life of
     * the binding.
     */
    protected ShareLandDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.GridView gridView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }

    @NonNull
    public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The library chooses the concrete binding class by layout id. With attachToRoot true and a
     * non-null root, the tree is added to root.
     */
    @NonNull
    public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ShareLandDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_share_land_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached.
     */
    @NonNull
    public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ShareLandDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_share_land_dialog, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component. It is named bindView here rather
     * than bind.
     */
    public static ShareLandDialogBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls ViewDataBinding's static bind for layout_share_land_dialog, then casts. The view must
     * come from that layout.
     */
    public static ShareLandDialogBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ShareLandDialogBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_share_land_dialog);
    }
}
