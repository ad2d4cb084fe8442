/*
 * Holds the single title text view of a header row in the teacher list.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.galtabex.vip.R

/**
 * 老师列表的分组标题
 */
class TeacherTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tv_title)
}
