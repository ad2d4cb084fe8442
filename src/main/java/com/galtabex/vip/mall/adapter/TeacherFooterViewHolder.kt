package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 老师列表的结尾提示（文字在布局中）
 */
class TeacherFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
