/*
 * A RecyclerView holder that remembers the view type it was created for and finds each child view
 * by id only once, then caches it.
 */
package com.galtabex.vip.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：按 id 查找并缓存 item 里的子 View
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private final int viewType;

    public CommonViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public View getView(int id) {
        // The first call for an id runs findViewById and stores the result; later calls return the
        // cached view. An id that is not found caches null, so it is searched again on the next
        // call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * item 当前是否仍挂在窗口上（已被回收移出列表的返回 false）
     */
    public boolean isAttached() {
        return itemView.isAttachedToWindow();
    }
}
