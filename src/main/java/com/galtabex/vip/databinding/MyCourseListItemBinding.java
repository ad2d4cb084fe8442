/*
 * Holds typed references to the views of frag_mycourse_list_item_layout, the course list row,
 * which has no bound variables. Each static inflate or bind overload funnels into DataBindingUtil
 * with that layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to the
 * constructor, which keeps them in final public fields, so callers fill the row by working on
 * those views directly.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtabex.vip.R;

public abstract class MyCourseListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView expireIv;
    @NonNull
    public final TextView expressTv;
    @NonNull
    public final SimpleDraweeView logoIv;
    @NonNull
    public final ImageView markIv;
    @NonNull
    public final TextView nlDescTv;
    @NonNull
    public final TextView nlTitleTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleTv;
    
    /**
     * localFieldCount goes to the base class, which sizes its observable-field tracking by it; the
     * views are stored as given.
     */
    protected MyCourseListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView expireIv, TextView expressTv, SimpleDraweeView logoIv, ImageView markIv, TextView nlDescTv, TextView nlTitleTv, ProgressBar progressBar, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.expireIv = expireIv;
        this.expressTv = expressTv;
        this.logoIv = logoIv;
        this.markIv = markIv;
        this.nlDescTv = nlDescTv;
        this.nlTitleTv = nlTitleTv;
        this.progressBar = progressBar;
        this.titleTv = titleTv;
    }
    
    @NonNull
    public static MyCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static MyCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the row gets the parent's layout params without
        // being added to it.
        return (MyCourseListItemBinding) DataBindingUtil.<MyCourseListItemBinding>
                inflate(inflater, R.layout.frag_mycourse_list_item_layout, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static MyCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static MyCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout params are applied to the row's root.
        return (MyCourseListItemBinding) DataBindingUtil.<MyCourseListItemBinding>
                inflate(inflater, R.layout.frag_mycourse_list_item_layout, null, false, bindingComponent);
    }
    
    /**
     * selectedItem must already be an inflated view of this layout; the default component is used.
     */
    public static MyCourseListItemBinding bind(@NonNull View selectedItem) {
        return bind(selectedItem, DataBindingUtil.getDefaultComponent());
    }
    
    public static MyCourseListItemBinding bind(@NonNull View selectedItem, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class that is created for the view.
        return (MyCourseListItemBinding) bind(bindingComponent, selectedItem, R.layout.frag_mycourse_list_item_layout);
    }
}
