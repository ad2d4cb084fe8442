/*
 * Shows a mixed list of teacher-related items in one RecyclerView: titles, teacher cards,
 * introduction text and a trailing footer. Each ITeacherItem reports its own view type through
 * getItemType, and that code picks the layout in onCreateViewHolder and the cast in
 * onBindViewHolder. setTeachers replaces the whole list, appends one Footer when the result is
 * non-empty, and then refreshes every row.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtabex.vip.R
import com.galtabex.vip.mall.bean.Footer
import com.galtabex.vip.mall.bean.ITeacherItem
import com.galtabex.vip.mall.bean.Teacher
import com.galtabex.vip.mall.bean.Title
import com.galtabex.vip.mall.bean.Introduce

class TeachersAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; setTeachers copies the caller's items in, so later changes to the
     * caller's list do not show up here.
     */
    private val data: ArrayList<ITeacherItem> = ArrayList()

    /**
     * Type codes map as 0 to title, 1 to teacher info and 3 to introduce; any other code, 2
     * included, gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return TeacherTitleViewHolder(layoutInflater.inflate(R.layout.item_vip_mall_course_teacher_title, parent, false))
            1 -> return TeacherInfoViewHolder(layoutInflater.inflate(R.layout.item_vip_mall_course_teacher_info, parent, false))
            3 -> return TeacherIntroduceViewHolder(layoutInflater.inflate(R.layout.item_vip_mall_course_teacher_introduce, parent, false))
            else -> return TeacherFooterViewHolder(layoutInflater.inflate(R.layout.item_vip_mall_course_teacher_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(holder.adapterPosition)) {
            0 -> {
                // Assumes every item reporting type 0 is a Title; an item whose getItemType does
                // not match its class throws a ClassCastException here.
                val title = data[position] as Title
                if (holder is TeacherTitleViewHolder) {
                    holder.title.text = title.title
                }
            }

            1 -> {
                val teacher = data[position] as Teacher
                if (holder is TeacherInfoViewHolder) {
                    holder.logo.setImageURI(teacher.logo)
                    holder.teacherName.text = teacher.name
                    holder.teacherShortIntro.text = teacher.shortIntro
                    holder.teacherIntro.text = teacher.intro
                }
            }

            2 -> {
                val footer = data[position] as Footer
                if (holder is TeacherFooterViewHolder) {

                }
            }

            3 -> {
                val introduce = data[position] as Introduce
                if (holder is TeacherIntroduceViewHolder){
                    holder.introduce.text = introduce.value
                }
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Delegates the type to the item itself, so the codes handled in onCreateViewHolder must match
     * what each ITeacherItem returns.
     */
    override fun getItemViewType(position: Int): Int = data[position].getItemType()

    /**
     * A null or empty input leaves the list empty with no footer; otherwise three items, for
     * example, become four rows, the last being a Footer.
     */
    fun setTeachers(teachers: List<ITeacherItem>?) {
        data.clear()
        if (teachers != null) {
            data.addAll(teachers)
            if (data.isNotEmpty()) {
                data.add(Footer())
            }
        }

        // A full refresh is used because the whole list has just been replaced.
        notifyDataSetChanged()
    }
}
