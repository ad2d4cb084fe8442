/*
 * Declares the abstract binding for activity_vip_class_item_layout, holding a progress bar and
 * three text views of one item, with no bindable variable. Its inflate and bind overloads forward
 * to DataBindingUtil with this layout id, the shorter ones supplying the default component. The
 * concrete subclass assigns the four fields through the protected constructor.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class VipClassItemBinding extends ViewDataBinding {

    protected VipClassItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView nlTitleText
        , ProgressBar progressBar
        , TextView nlDescText
    ) {
        // The root view goes only to the base class; the four item views become the public fields.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.nlTitleText = nlTitleText;
        this.progressBar = progressBar;
        this.nlDescText = nlDescText;
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nlTitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView nlDescText;

    @NonNull
    public static VipClassItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component in place of a caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipClassItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The hierarchy is added to root only when root is non-null and attachToRoot is true.
        return DataBindingUtil.<VipClassItemBinding>inflate(inflater, R.layout.activity_vip_class_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VipClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipClassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, leaving the item detached for the caller to add.
        return DataBindingUtil.<VipClassItemBinding>inflate(inflater, R.layout.activity_vip_class_item_layout, null, false, bindingComponent);
    }
    public static VipClassItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VipClassItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_vip_class_item_layout.
        return (VipClassItemBinding)bind(bindingComponent, view, R.layout.activity_vip_class_item_layout);
    }
}
