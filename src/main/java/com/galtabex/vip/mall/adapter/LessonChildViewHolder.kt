/*
 * Holds the four text views of one lesson row under an expandable group. They are looked up once
 * when the holder is created, so binding code can set them without further lookups.
 */
package com.galtabex.vip.mall.adapter

import android.view.View
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.galtabex.vip.R
import com.galtabex.vip.mall.bean.ClassLesson

/**
 * 分组中的一次课：序号、名称、上课时间和老师
 */
class LessonChildViewHolder(itemView: View) : ChildViewHolder<ClassLesson>(itemView) {
    val courseIndex: TextView = itemView.findViewById(R.id.tv_index)
    val courseName: TextView = itemView.findViewById(R.id.tv_lesson_name)
    val beginDateTime: TextView = itemView.findViewById(R.id.tv_time)
    val teacherName: TextView = itemView.findViewById(R.id.tv_name)
}
