/*
 * Binds one CourseSystem to a list row, showing its title, its start time as "yyyy.MM.dd HH:mm",
 * its lesson count, its hours and up to three teacher names. A click on the row sends the item
 * last passed to bind, with the current adapter position, to the listener given at construction.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.mall.bean.CourseSystem

class ClassLessonViewHolder(
        itemView: View,
        private val onItemClickListener: OnItemClickListener<CourseSystem>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Stays null until bind runs, so a click before the first bind hands null to the listener.
     */
    private var courseSystem: CourseSystem? = null

    init {
        itemView.setOnClickListener {
            onItemClickListener.onItemClick(itemView, courseSystem, adapterPosition)
        }
    }

    val courseName = itemView.findViewById<TextView>(R.id.tv_vip_course_name)
    val courseDatatime = itemView.findViewById<TextView>(R.id.tv_vip_mall_live_datetime)
    val courseCount = itemView.findViewById<TextView>(R.id.tv_vip_mall_subject_course_count)
    val period = itemView.findViewById<TextView>(R.id.tv_vip_mall_subject_course_time_count)
    /**
     * There are exactly three slots, and their order decides which teacher index fills which view.
     */
    val teacherTextViews: Array<TextView> = arrayOf(
            itemView.findViewById(R.id.tv_vip_mall_subject_teacher1),
            itemView.findViewById(R.id.tv_vip_mall_subject_teacher2),
            itemView.findViewById(R.id.tv_vip_mall_subject_teacher3))

    /**
     * Because the holder is recycled, this must run for every item; each view, including every
     * teacher slot's visibility, is set again here.
     */
    fun bind(courseSystem: CourseSystem) {
        this.courseSystem = courseSystem
        this.courseName.text = courseSystem.title
        this.courseDatatime.text = TimeUtils.formatMillis(courseSystem.begin, "yyyy.MM.dd HH:mm")
        this.courseCount.text = "${courseSystem.lessonCount}课时"
        this.period.text = "${courseSystem.period}小时"
        // Caps the names at the slot count and treats a null teacher list as zero, so five
        // teachers fill all three slots and one teacher fills slot one and hides the other two.
        val shownCount = minOf(teacherTextViews.size, courseSystem.teacher?.size ?: 0)
        for (i in 0 until shownCount) {
            val teacher = courseSystem.teacher?.get(i)
            teacherTextViews[i].text = teacher?.name
            teacherTextViews[i].visibility = View.VISIBLE
        }
        // Hide the teacher slots that have no teacher to show
        for (i in shownCount until teacherTextViews.size) {
            // INVISIBLE rather than GONE, so empty slots still take up their space in the layout.
            teacherTextViews[i].visibility = View.INVISIBLE
        }
    }

}
