/*
 * Caches the avatar view and three text views for one teacher row. The avatar is a Fresco
 * SimpleDraweeView, so binding code can give it an image URI instead of a loaded bitmap.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.vip.R

/**
 * 一位老师：头像、姓名、一句话简介和详细介绍
 */
class TeacherInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logo: SimpleDraweeView = itemView.findViewById(R.id.teacher_logo)
    val teacherName: TextView = itemView.findViewById(R.id.tv_name)
    val teacherShortIntro: TextView = itemView.findViewById(R.id.tv_short_intro)
    val teacherIntro: TextView = itemView.findViewById(R.id.tv_intro)
}
