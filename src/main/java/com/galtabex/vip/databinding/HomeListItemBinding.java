/*
 * Gives typed access to the views of the home list row layout frag_home_list_item_layout and to
 * the row's item variable. Every static inflate and bind overload ends in DataBindingUtil, which
 * builds the concrete binding for that layout id. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The view fields are set once by the constructor and stay
 * final. The item lives in mItem and changes only through the abstract setItem, which a subclass
 * implements to schedule a rebind.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.home.bean.HomeItem;

public abstract class HomeListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout homeItem;
    @NonNull
    public final TextView deadlineTv;
    @NonNull
    public final SimpleDraweeView picIv;
    @NonNull
    public final TextView salePriceTv;
    @NonNull
    public final TextView salePriceExpiredTv;
    @NonNull
    public final TextView saleStatusTv;
    @NonNull
    public final TextView teacher1Tv;
    @NonNull
    public final TextView teacher2Tv;
    @NonNull
    public final TextView teacher3Tv;
    @NonNull
    public final TextView titleTv;
    @Bindable
    protected HomeItem mItem;

    /**
     * localFieldCount is handed to the base class, which sizes its observable-field tracking by
     * it.
     */
    protected HomeListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout homeItem, TextView deadlineTv, SimpleDraweeView picIv, TextView salePriceTv, TextView salePriceExpiredTv, TextView saleStatusTv, TextView teacher1Tv, TextView teacher2Tv, TextView teacher3Tv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.homeItem = homeItem;
        this.deadlineTv = deadlineTv;
        this.picIv = picIv;
        this.salePriceTv = salePriceTv;
        this.salePriceExpiredTv = salePriceExpiredTv;
        this.saleStatusTv = saleStatusTv;
        this.teacher1Tv = teacher1Tv;
        this.teacher2Tv = teacher2Tv;
        this.teacher3Tv = teacher3Tv;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the value in mItem and request a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable HomeItem item);

    @Nullable
    public HomeItem getItem() {
        return mItem;
    }

    @NonNull
    public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the inflater still applies the parent's layout
        // params but does not add the row to it, which is the usual case for list adapters.
        return (HomeListItemBinding) DataBindingUtil.<HomeListItemBinding>
                inflate(inflater, R.layout.frag_home_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params from a parent are applied to the row's
        // root.
        return (HomeListItemBinding) DataBindingUtil.<HomeListItemBinding>
                inflate(inflater, R.layout.frag_home_list_item_layout, null, false, bindingComponent);
    }

    public static HomeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one; the layout id
        // selects which binding class is created for that view.
        return (HomeListItemBinding) bind(bindingComponent, view, R.layout.frag_home_list_item_layout);
    }
}
