/*
 * Drives an expandable list in which each GroupedClassLesson is a header row and its ClassLesson
 * items are the child rows beneath it, built on the bignerdranch ExpandableRecyclerAdapter. The
 * library calls the create methods to inflate the two layouts and the bind methods to fill them.
 * The listener set in init rebinds a header whenever it opens or closes, so onBindParentViewHolder
 * can swap its arrow icon. The adapter starts with an empty parent list.
 */
package com.galtabex.vip.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.mall.bean.ClassLesson
import com.galtabex.vip.mall.bean.GroupedClassLesson

class GroupedClassLessonAdapter(private val layoutInflater: LayoutInflater) : ExpandableRecyclerAdapter<GroupedClassLesson, ClassLesson, LessonParentViewHolder, LessonChildViewHolder>(ArrayList()) {

    init {
        // Rebind the parent row on expand and collapse so its arrow icon follows the state
        setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {
            override fun onParentExpanded(i: Int) {
                // i is the parent position the library reports; notifying it triggers
                // onBindParentViewHolder for that header only.
                notifyParentChanged(i)
            }

            override fun onParentCollapsed(i: Int) {
                notifyParentChanged(i)
            }
        })
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): LessonParentViewHolder {
        val view = layoutInflater.inflate(R.layout.item_vip_mall_group_lesson_layout, parentViewGroup, false)
        return LessonParentViewHolder(view)
    }

    override fun onBindParentViewHolder(parentViewHolder: LessonParentViewHolder, parentPosition: Int, parent: GroupedClassLesson) {
        parentViewHolder.title.text = parent.title
        // An expanded header shows ic_list_close and a collapsed one shows ic_list_open; the state
        // is read only at bind time, so the icon changes only because the listener forces a
        // rebind.
        val resId = if (parentViewHolder.isExpanded) R.drawable.ic_list_close else R.drawable.ic_list_open
        parentViewHolder.arrowImage.setImageResource(resId)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): LessonChildViewHolder {
        val view = layoutInflater.inflate(R.layout.item_vip_mall_course_lesson_list, childViewGroup, false)
        return LessonChildViewHolder(view)
    }

    override fun onBindChildViewHolder(childViewHolder: LessonChildViewHolder, parentPosition: Int, childPosition: Int, child: ClassLesson) {
        // Numbering is 1-based and restarts in each group, so a group's third child shows "3".
        childViewHolder.courseIndex.text = (childPosition + 1).toString()
        childViewHolder.courseName.text = child.name
        // Produces "yyyy.MM.dd HH:mm-HH:mm"; the end time carries no date, so a lesson that runs
        // past midnight shows only the end's clock time.
        childViewHolder.beginDateTime.text = "${TimeUtils.formatMillis(child.beginTime, "yyyy.MM.dd HH:mm")}-${TimeUtils.formatMillis(child.endTime, "HH:mm")}"
        childViewHolder.teacherName.text = child.teacherName
    }

}
