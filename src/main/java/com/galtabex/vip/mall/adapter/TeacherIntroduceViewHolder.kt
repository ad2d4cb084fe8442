/*
 * Holds the single text view of the introduction row in the teacher list.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.galtabex.vip.R

/**
 * 老师列表上方的授课说明
 */
class TeacherIntroduceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val introduce: TextView = itemView.findViewById(R.id.tv_content)
}
