/*
 * RecyclerView counterpart of DataAdapter: items live in a ListDataStore owned by this adapter.
 * The store's change notices come back through RecyclerView.Adapter's notifyDataSetChanged, which
 * also fulfils the DataSource method.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class DataRecyclerAdapter<D> extends RecyclerView.Adapter implements DataSource<D> {

    private final Context context;
    private final ListDataStore<D> delegate;

    public DataRecyclerAdapter(Context context) {
        this.context = context;
        delegate = new ListDataStore<D>(this);
    }

    public DataRecyclerAdapter(Context context, List<? extends D> items) {
        this.context = context;
        delegate = new ListDataStore<D>(this);
        this.setData(items);
    }

    /**
     * RecyclerView asks for getItemCount, which is routed through getCount so the size always
     * comes from the store.
     */
    @Override
    public int getItemCount() {
        return getCount();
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

    /**
     * Ids equal positions, because the store returns the index itself.
     */
    @Override
    public long getItemId(int i) {
        return delegate.getItemId(i);
    }

    @Override
    public Context getContext() {
        return context;
    }

}
