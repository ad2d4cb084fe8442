/*
 * Holds the title and fold-arrow views of a group header row. As a ParentViewHolder typed by
 * GroupedClassLesson and ClassLesson, it is the row type the expandable list treats as a group
 * over its lesson children.
 */
package com.galtabex.vip.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.galtabex.vip.R
import com.galtabex.vip.mall.bean.ClassLesson
import com.galtabex.vip.mall.bean.GroupedClassLesson

/**
 * 课次分组的标题行，点击展开或收起
 */
class LessonParentViewHolder(itemView: View) : ParentViewHolder<GroupedClassLesson, ClassLesson>(itemView) {
    val title: TextView = itemView.findViewById(R.id.tv_title)
    val arrowImage: ImageView = itemView.findViewById(R.id.iv_fold)
}
