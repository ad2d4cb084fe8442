/*
 * An item click listener that drops clicks whose row id is negative and forwards every other click
 * to the wrapped listener, if there is one.
 */
package com.galtabex.vip.common.list.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galtabex.vip.common.list.presenter.ListPresenter;

/**
 * 过滤id为负数的条目点击，其余转发给被包装的监听器。
 */

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private static final String TAG = "ListOnItemClickListener";
    private final AdapterView.OnItemClickListener wrappedListener;

    public ListItemClickListener(ListMvpView<? extends ListPresenter> listView, AdapterView.OnItemClickListener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any negative id, for example -1, ends handling here before the wrapped listener is
        // consulted.
        if (id < 0) return;

        if (wrappedListener != null) {
            wrappedListener.onItemClick(parent, view, position, id);
        }
    }
}
