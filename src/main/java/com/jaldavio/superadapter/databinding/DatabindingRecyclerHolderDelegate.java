/*
 * Adds inflation against a parent ViewGroup to the base delegate, for use by the RecyclerView data
 * binding adapter.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaldavio.superadapter.base.ItemHolder;

public class DatabindingRecyclerHolderDelegate<Data> extends DatabindingHolderDelegate<Data> {

    public DatabindingRecyclerHolderDelegate(Context context) {
        super(context);
    }

    public ViewDataBinding inflateBindingInGroup(ItemHolder<Data, ViewDataBinding> holder, ViewGroup parent) {
        // attachToParent is false because RecyclerView adds item views itself; the parent only
        // supplies layout params for the root.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), holder.getLayoutId(), parent, false);
        return binding;
    }

}
