package com.galtabex.library.adapter

import android.view.View

/**
 * RecyclerView.Adapter item delegate interface
 */

interface RecyclerDelegate<T> {
    /**
     * 设置item的layout Id
     */
    val itemLayoutResId: Int

    /**
     * 绑定item数据
     * @param view 在 onCreateViewHolder 中已实例化了的item view
     * @param data 关联的数据
     * @param position item 在adapter 中的位置
     */
    fun onBindItem(view: View, data: T, position: Int)
}
