/*
 * Base ListView-style adapter whose data operations all forward to a ListDataStore it owns. The
 * store calls this adapter's notifyDataSetChanged back after every change, and only the Context is
 * kept here.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 最基础的Adapter，实现了DataSource中的主要接口
 */
public abstract class DataAdapter<D> extends BaseAdapter implements DataSource<D> {

    private final Context context;
    private DataSource<D> delegate;

    public DataAdapter(Context context) {
        this.context = context;
        // The store holds this adapter only to call notifyDataSetChanged and getContext back on
        // it.
        delegate = new ListDataStore<D>(this);
    }


    public DataAdapter(Context context, List<? extends D> items) {
        this.context = context;
        this.delegate = new ListDataStore<D>(this);
        // setData notifies at once, so the first notification fires inside the constructor, before
        // any subclass field initializers run.
        setData(items);
    }

    @Override
    public void addData(List<? extends D> items) {
        delegate.addData(items);
    }

    @Override
    public void setData(List<? extends D> items) {
        delegate.setData(items);
    }

    @Override
    public List<D> getData() {
        return delegate.getData();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public D getItem(int i) {
        return delegate.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return delegate.getItemId(i);
    }

    @Override
    public Context getContext() {
        return context;
    }

}
