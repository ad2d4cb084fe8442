/*
 * Exposes the views of the bottom panel layout: the FrameLayout root, a BottomControlPanel, a
 * day-lesson hint ImageView and an ImageText download indicator. Callers either inflate
 * view_bottom_panel_layout through one of the four inflate overloads, or wrap an existing view
 * with bind. Every overload that lacks a DataBindingComponent forwards the default one. The fields
 * are final and set once in the constructor, so a binding keeps pointing at the views of the tree
 * it was made from.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.galtabex.vip.common.ui.widget.BottomControlPanel;
import com.galtabex.vip.common.ui.widget.ImageText;

import com.galtabex.vip.R;

public abstract class ViewBottomPanelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BottomControlPanel bottomPanel;
    @NonNull
    public final FrameLayout bottomRoot;
    @NonNull
    public final ImageView dayLessonHint;
    @NonNull
    public final ImageText downloadIndicator;
    protected ViewBottomPanelLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , BottomControlPanel bottomPanel
        , FrameLayout bottomRoot
        , ImageView dayLessonHint
        , ImageText downloadIndicator
    ) {
        // The implementation passes bindings[1], [0], [3] and [2] into these parameters in that
        // order. Reordering the parameters here without changing that call would break its casts.
        super(bindingComponent, root, localFieldCount);
        this.bottomPanel = bottomPanel;
        this.bottomRoot = bottomRoot;
        this.dayLessonHint = dayLessonHint;
        this.downloadIndicator = downloadIndicator;
    }
    @NonNull
    public static ViewBottomPanelLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBottomPanelLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies the layout params. attachToRoot decides whether the inflated tree is also
        // added to root.
        return android.databinding.DataBindingUtil.<ViewBottomPanelLayoutBinding>inflate(inflater, R.layout.view_bottom_panel_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBottomPanelLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBottomPanelLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so placing the root view is left to the
        // caller.
        return android.databinding.DataBindingUtil.<ViewBottomPanelLayoutBinding>inflate(inflater, R.layout.view_bottom_panel_layout, null, false, bindingComponent);
    }
    public static ViewBottomPanelLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewBottomPanelLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the root of view_bottom_panel_layout. TabFragmentBinding holds a binding of this
        // type as its included bottomBar.
        return (ViewBottomPanelLayoutBinding)bind(bindingComponent, view, R.layout.view_bottom_panel_layout);
    }
}
