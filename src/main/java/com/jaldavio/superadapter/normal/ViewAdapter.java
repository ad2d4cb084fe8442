/*
 * Plugs plain Views into the holder-based adapter: each item's View is inflated from its holder's
 * layout id and returned unchanged by inflateView.
 */
package com.jaldavio.superadapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldavio.superadapter.base.HolderAdapter;
import com.jaldavio.superadapter.base.ItemHolder;

/**
 * 使用普通View的Adapter，每条数据的View由holder的布局id inflate得到
 */
public abstract class ViewAdapter<D> extends HolderAdapter<D, View> {

    public ViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewObject(ItemHolder<D, View> holder) {
        // With a null root, the layout root's layout_ attributes are not turned into layout params
        // for the inflated View.
        return LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), null, false);
    }

    @Override
    protected View inflateView(View gItem) {
        return gItem;
    }

}
