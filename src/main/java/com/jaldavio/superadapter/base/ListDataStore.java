/*
 * Keeps the item list for an adapter and notifies that adapter after every addData or setData
 * call, even when the list passed is null.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter数据操作类，将数据的设置、添加和查询交给这个类管理
 */
public class ListDataStore<D> implements DataSource<D> {
    private List<D> items = new ArrayList<>();
    private final DataSource adapter;

    public ListDataStore(DataSource adapter) {
        this.adapter = adapter;
    }

    public void addData(List<? extends D> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(List<? extends D> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            // A null list clears the data, so setData(null) leaves a count of 0.
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public List<D> getData() {
        // Returns the live list, so edits made through it skip notifyDataSetChanged.
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public long getItemId(int i) {
        return i;
    }

    public D getItem(int i) {
        // An index past the end gives null: with 3 items, getItem(3) is null. A negative index
        // still reaches ArrayList.get and throws.
        if (i < items.size()) {
            return items.get(i);
        }
        return null;
    }

    public Context getContext() {
        return adapter.getContext();
    }

    @Override
    public void notifyDataSetChanged() {
       adapter.notifyDataSetChanged();
    }
}
