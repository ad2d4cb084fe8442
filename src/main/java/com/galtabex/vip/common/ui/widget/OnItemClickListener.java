package com.galtabex.vip.common.ui.widget;

import android.view.View;

/**
 * 方法：void onItemClick(View view, E item, int position)
 *
 *    view：选中的view；
 *    item：页面的对象；
 *    position：当前的位置。
 *
 */
public interface OnItemClickListener<E> {
    /**
     * The item and position passed belong to the clicked view.
     */
    void onItemClick(View view, E item, int position);
}
