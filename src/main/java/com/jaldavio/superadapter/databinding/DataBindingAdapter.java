/*
 * ListView adapter whose row view object is a data binding. Rows are inflated from the holder's
 * layout id with no parent, and the binding's root becomes the row view.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldavio.superadapter.base.HolderAdapter;
import com.jaldavio.superadapter.base.ItemHolder;

import java.util.List;

/**
 * 使用Databinding的Adapter
 */
public abstract class DataBindingAdapter<D> extends HolderAdapter<D, ViewDataBinding> {
    /**
     * Field initializers run after super(context) returns, so getContext() already has the context
     * here.
     */
    private final DatabindingHolderDelegate<D> holderDelegate = new DatabindingHolderDelegate<>(getContext());

    @Override
    protected ViewDataBinding createViewObject(ItemHolder<D, ViewDataBinding> holder) {
        return holderDelegate.inflateBinding(holder);
    }

    @Override
    protected View inflateView(ViewDataBinding gItem) {
        return this.holderDelegate.getRootView(gItem);
    }


    public DataBindingAdapter(Context context) {
        super(context);
    }

    public DataBindingAdapter(Context context, List<? extends D> items) {
        super(context, items);
    }

}
