/*
 * Contract shared by both adapter bases and ListDataStore: item access and mutation, the Context,
 * and a change notification.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;

import java.util.List;

public interface DataSource<D> {

    void addData(List<? extends D> items);

    void setData(List<? extends D> items);

    List<D> getData();

    int getCount();

    D getItem(int i);

    long getItemId(int i);

    Context getContext();

    void notifyDataSetChanged();
}
