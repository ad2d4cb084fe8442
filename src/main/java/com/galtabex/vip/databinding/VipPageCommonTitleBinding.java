/*
 * Declares the typed holder for the vip_page_common_title layout. It holds ten public view
 * references, from the root LinearLayout and the ConstraintLayout header down to icons and text
 * views, each set once by the constructor. It declares no bindable variable and no setter. Every
 * static inflate overload ends in DataBindingUtil.inflate with this layout id. The shorter forms
 * fill in the default binding component or a null parent, and bindView wraps a root that was
 * inflated from this layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class VipPageCommonTitleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView moreText;

    /**
     * localFieldCount comes from the subclass. The parameter order decides which mapped view lands
     * in which field, so any reordering must be matched by the caller.
     */
    protected VipPageCommonTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , ImageView backIcon
        , TextView titleText
        , TextView subtitleText
        , RelativeLayout actionLayout
        , TextView actionText
        , ImageView shareIcon
        , ConstraintLayout headerLayout
        , ImageView helpIcon
        , TextView moreText
        ) {
        // The fields are final and assigned only here, so each one keeps the same view for the
        // life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.shareIcon = shareIcon;
        this.headerLayout = headerLayout;
        this.helpIcon = helpIcon;
        this.moreText = moreText;
    }

    @NonNull
    public static VipPageCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component. root is used as the parent for layout params,
        // and it also receives the view when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipPageCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<VipPageCommonTitleBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_page_common_title, root, attachToRoot, component);
    }

    @NonNull
    public static VipPageCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipPageCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // With no parent, the root gets no container layout params and the caller must add
        // getRoot() itself.
        return android.databinding.DataBindingUtil.<VipPageCommonTitleBinding>inflate(inflater, com.galtabex.vip.R.layout.vip_page_common_title, null, false, component);
    }

    public static VipPageCommonTitleBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VipPageCommonTitleBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind looks up the binding for this layout id, and the cast holds only when the view is a
        // root inflated from vip_page_common_title.
        return (VipPageCommonTitleBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.vip_page_common_title);
    }
}
