/*
 * Binds the layout_finish_anim layout, exposing an image view and a status text view. Two inflate
 * pairs and two bindView methods resolve to the same layout id through the data binding library.
 * The short overloads supply DataBindingUtil.getDefaultComponent(). No concrete subclass appears
 * here; the library supplies the instance it creates for this layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFinishAnimBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView animImg;
    @NonNull
    public final android.widget.TextView stateText;

    /**
     * Keeps the two resolved views in final fields, and the rest of the state goes to
     * ViewDataBinding.
     */
    protected LayoutFinishAnimBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView animImg
        , android.widget.TextView stateText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.animImg = animImg;
        this.stateText = stateText;
    }

    @NonNull
    public static LayoutFinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The library picks the concrete binding class for the layout id. With attachToRoot true and a
     * non-null root, the inflated tree joins root.
     */
    @NonNull
    public static LayoutFinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<LayoutFinishAnimBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_finish_anim, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFinishAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root view is detached.
     */
    @NonNull
    public static LayoutFinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<LayoutFinishAnimBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_finish_anim, null, false, component);
    }

    /**
     * Named bindView rather than bind. The default component is used.
     */
    public static LayoutFinishAnimBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls ViewDataBinding's static bind with this layout id. The cast expects the result to be
     * of this class.
     */
    public static LayoutFinishAnimBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutFinishAnimBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.layout_finish_anim);
    }
}
