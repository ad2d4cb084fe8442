/*
 * Inflates a data binding for a holder's layout id and returns its root view; the ListView data
 * binding adapter uses it.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldavio.superadapter.base.ItemHolder;

public class DatabindingHolderDelegate<D> {

    protected final Context context;

    public DatabindingHolderDelegate(Context context) {
        this.context = context;
    }


    protected View getRootView(ViewDataBinding binding) {
        return binding.getRoot();
    }

    protected ViewDataBinding inflateBinding(ItemHolder<D, ViewDataBinding> holder) {
        // With a null parent, LayoutInflater cannot resolve the layout root's layout_ attributes
        // against a container.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), holder.getLayoutId(), null, false);
        return binding;
    }

}
