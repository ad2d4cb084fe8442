/*
 * Binds the layout_share_port_dialog layout, exposing a GridView and a cancel text view. Every
 * inflate and bindView method routes through the data binding library with that layout id. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), which may be null. No
 * concrete subclass is shown; callers receive whatever instance the library creates for this
 * layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SharePortDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.GridView gridView;

    /**
     * Receives the views already resolved, cancel first and grid second, and stores each in a
     * final field.
     */
    protected SharePortDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView cancelButton
        , android.widget.GridView gridView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.gridView = gridView;
    }

    @NonNull
    public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true and a non-null root, the inflated tree is added to root. Otherwise it
     * is returned on its own.
     */
    @NonNull
    public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<SharePortDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_share_port_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root element gets no parent-based
     * layout parameters.
     */
    @NonNull
    public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<SharePortDialogBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_share_port_dialog, null, false, component);
    }

    /**
     * Uses the default component to bind a view that already exists.
     */
    public static SharePortDialogBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding by this layout id and casts it. The view must have been inflated from
     * layout_share_port_dialog.
     */
    public static SharePortDialogBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SharePortDialogBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_share_port_dialog);
    }
}
