/*
 * Declares the typed view holder for the view_list_footer layout: a root RelativeLayout and a tip
 * TextView, each set once by the constructor. Every static inflate overload ends in
 * DataBindingUtil.inflate with that layout id. The shorter forms fill in the default binding
 * component, or a null parent when none is given. bindView wraps a view that was already inflated
 * from this layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ListFooterBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView footerTip;

    /**
     * localFieldCount is the number of observable slots the subclass will register; the footer
     * implementation passes 0. The order of the view parameters decides which mapped view lands in
     * which field.
     */
    protected ListFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout footerLayout
        , TextView footerTip
        ) {
        super(bindingComponent, root, localFieldCount);
        this.footerLayout = footerLayout;
        this.footerTip = footerTip;
    }

    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component. root is used as the parent for layout params,
        // and it also receives the view when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ListFooterBinding>inflate(inflater, com.galtabex.vip.R.layout.view_list_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the root gets no container layout
        // params and the caller must add getRoot() to a container itself.
        return android.databinding.DataBindingUtil.<ListFooterBinding>inflate(inflater, com.galtabex.vip.R.layout.view_list_footer, null, false, component);
    }

    public static ListFooterBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListFooterBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind looks up the binding for this layout id on an already inflated root, and the cast
        // assumes that view came from view_list_footer.
        return (ListFooterBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.view_list_footer);
    }
}
