/*
 * Abstract binding for the layout_bottom_dialog_item layout, a single row that exposes one
 * TextView label. The inflate overloads end in DataBindingUtil.inflate with that layout id and
 * fall back to DataBindingUtil's default component when none is given. The bindView pair wrap an
 * existing view from the same layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BottomDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView label;

    /**
     * The subclass passes the label view it found, and the base stores the root and the field
     * count.
     */
    protected BottomDialogItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // The row is attached to root only when attachToRoot is true; otherwise root only supplies
        // layout parameters.
        return android.databinding.DataBindingUtil.<BottomDialogItemBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_bottom_dialog_item, root, attachToRoot, component);
    }

    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // No parent is given, so the row is created detached.
        return android.databinding.DataBindingUtil.<BottomDialogItemBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_bottom_dialog_item, null, false, component);
    }

    public static BottomDialogItemBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BottomDialogItemBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the inherited three-argument bind with this layout id and casts the result.
        return (BottomDialogItemBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_bottom_dialog_item);
    }
}
