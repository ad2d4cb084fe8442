/*
 * RecyclerView adapter whose row view object is a data binding. It is inflated from the holder's
 * layout id against the RecyclerView parent, and the binding root serves as the item view.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.base.HolderRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemHolder;

import java.util.List;

public abstract class DataBindingRecyclerAdapter<Data> extends HolderRecyclerAdapter<Data, ViewDataBinding> {

    /**
     * Built after super(context) has stored the context, which getContext() returns here.
     */
    private final DatabindingRecyclerHolderDelegate<Data> holderDelegate = new DatabindingRecyclerHolderDelegate<>(getContext());

    @Override
    protected View inflateView(ViewDataBinding gItem) {
        return this.holderDelegate.getRootView(gItem);
    }

    @Override
    protected ViewDataBinding createViewObject(ItemHolder<Data, ViewDataBinding> holder, ViewGroup parent) {
        // The parent comes from onCreateViewHolder by way of createView.
        return holderDelegate.inflateBindingInGroup(holder, parent);
    }

    public DataBindingRecyclerAdapter(Context context) {
        super(context);
    }

    public DataBindingRecyclerAdapter(Context context, List<Data> datas) {
        super(context, datas);
    }


}
