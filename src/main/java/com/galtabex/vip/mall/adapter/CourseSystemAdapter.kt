/*
 * Lists a class's course systems with one ClassLessonViewHolder per row. Each holder is built with
 * the item click listener and bound to the item at its position. setCourseSystems copies the given
 * list into the adapter's own ArrayList. Later changes to the caller's list therefore show only
 * after it is set again.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.mall.bean.CourseSystem

/**
 * 班级详情的课程体系列表
 */
class CourseSystemAdapter(private val layoutInflater: LayoutInflater,
                          private val onItemClickListener: OnItemClickListener<CourseSystem>) :
        RecyclerView.Adapter<ClassLessonViewHolder>() {

    private val courseSystems = ArrayList<CourseSystem>()

    fun setCourseSystems(list: List<CourseSystem>) {
        courseSystems.clear()
        courseSystems.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassLessonViewHolder =
            ClassLessonViewHolder(layoutInflater.inflate(R.layout.item_vip_mall_course_system, parent, false), onItemClickListener)

    override fun getItemCount(): Int = courseSystems.size

    override fun onBindViewHolder(holder: ClassLessonViewHolder, position: Int) {
        holder.bind(courseSystems[position])
    }
}
