/*
 * Plugs plain Views into the holder-based RecyclerView adapter: each item View is inflated from
 * its holder's layout id and returned unchanged by inflateView.
 */
package com.jaldavio.superadapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.base.HolderRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemHolder;

/**
 * 使用普通View的RecyclerView Adapter
 */
public abstract class ViewRecyclerAdapter<Data> extends HolderRecyclerAdapter<Data, View> {

    public ViewRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewObject(ItemHolder<Data, View> holder, ViewGroup parent) {
        // Passing parent lets the layout root's layout_ attributes take effect, while attachToRoot
        // false leaves the View unattached for the caller to add.
        return LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), parent, false);
    }

    @Override
    protected View inflateView(View gItem) {
        return gItem;
    }

}
