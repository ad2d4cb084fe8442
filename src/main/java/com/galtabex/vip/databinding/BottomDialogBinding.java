/*
 * Abstract binding for the layout_bottom_dialog layout that exposes a RecyclerView for the items
 * and a TextView for the title. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout id, and DataBindingUtil's default component is used when none is given. The bindView pair
 * wrap a view already inflated from that layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BottomDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The subclass supplies the two views found in the inflated tree, and they are kept as final
     * fields.
     */
    protected BottomDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView itemList
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.titleView = titleView;
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // The parent is passed to the inflater, and attachToRoot decides whether the new view is
        // added to it.
        return android.databinding.DataBindingUtil.<BottomDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_bottom_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and without attaching, which leaves placement to the caller.
        return android.databinding.DataBindingUtil.<BottomDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_bottom_dialog, null, false, component);
    }

    public static BottomDialogBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BottomDialogBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calls the inherited bind with this layout id and casts the result to this type.
        return (BottomDialogBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_bottom_dialog);
    }
}
