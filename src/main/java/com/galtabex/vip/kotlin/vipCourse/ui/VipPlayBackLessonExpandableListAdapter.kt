/*
 * Binds the replay schedule into an expandable list with group headers and lesson rows. Group
 * expansion state is read from the fragment. Learned and download marks come from the view model.
 * Clicks are sent back to the fragment or open the rating screen. A group flagged showComple has
 * no arrow and does not toggle when tapped, so it acts as a plain footer.
 */
package com.galtabex.vip.kotlin.vipCourse.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone
import com.galtabex.vip.kotlin.vipComment.ui.VipCommentActivity
import com.galtabex.vip.kotlin.vipCourse.bean.BackLessonGroup
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipPlayBackViewModel

/**
 * 回放课表：按分组展开的课次；最后一组（showComple）只显示“没有更多了”
 */
class VipPlayBackLessonExpandableListAdapter(private val fragment: VipPlayBackFragment,
                                             private val viewModel: VipPlayBackViewModel,
                                             groups: List<BackLessonGroup>) :
        ExpandableRecyclerAdapter<BackLessonGroup, LiveAndBackLessonItem,
                VipPlayBackLessonExpandableListAdapter.GroupViewHolder,
                VipPlayBackLessonExpandableListAdapter.LessonViewHolder>(groups) {

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): GroupViewHolder =
            GroupViewHolder(LayoutInflater.from(parentViewGroup.context)
                    .inflate(R.layout.item_vip_playback_group, parentViewGroup, false))

    /**
     * Rebinding sets both arrow visibility and icon, so a recycled header cannot keep a stale
     * state.
     */
    override fun onBindParentViewHolder(parentViewHolder: GroupViewHolder, parentPosition: Int, parent: BackLessonGroup) {
        parentViewHolder.title.text = parent.groupName
        parentViewHolder.arrow.visibleElseGone(!parent.showComple)
        // Expansion is asked of the fragment by position, and the close icon is used while the
        // group is open.
        val expanded = fragment.isGroupExpanded(parentPosition)
        parentViewHolder.arrow.setImageResource(if (expanded) R.drawable.ic_list_close else R.drawable.ic_list_open)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): LessonViewHolder =
            LessonViewHolder(LayoutInflater.from(childViewGroup.context)
                    .inflate(R.layout.activity_vip_course_live_item_layout, childViewGroup, false))

    /**
     * Every view and listener is set on each bind because child holders are recycled across
     * lessons.
     */
    override fun onBindChildViewHolder(childViewHolder: LessonViewHolder, parentPosition: Int, childPosition: Int, child: LiveAndBackLessonItem) {
        val resources = childViewHolder.itemView.resources
        childViewHolder.index.text = child.index.toString()
        childViewHolder.title.text = child.title
        childViewHolder.teacherName.text = child.teacherName
        // Only the start carries a date. The finish shows hours and minutes alone, so a lesson
        // ending after midnight shows no second date.
        childViewHolder.time.text = resources.getString(R.string.frag_lesson_item_time,
                TimeUtils.formatMillis(child.begin, "yyyy.MM.dd HH:mm"), TimeUtils.formatMillis(child.finish, "HH:mm"))
        // The badge shows if either the server flag is positive or the view model has a local
        // record, so marking the item locally is enough.
        childViewHolder.learned.visibleElseGone(child.learned > 0 || viewModel.isLearned(child))
        // By the DownloadItem codes, 2, 3 and 4 are paused, waiting and downloading, and they
        // share one label. The codes 5, 6 and -1 give an empty label.
        childViewHolder.status.text = when (viewModel.getDownloadedStatus(child)) {
            1 -> "已下载"
            2, 3, 4 -> "下载中"
            else -> ""
        }
        // Examples: 0 gives "评价", 7 gives "评价(7)", 150 gives "评价(99+)". The cap keeps the label
        // short.
        childViewHolder.comment.text = "评价" + if (child.commentCount > 0) "(" + (if (child.commentCount > 99) "99+" else child.commentCount.toString()) + ")" else ""
        // The whole lesson item is passed as "extra", and request code 3 lets the host activity
        // recognise the result, such as a refreshed count.
        childViewHolder.commentClick.setOnClickListener {
            ActivityNavigator.startActivityForResult(fragment.activity, VipCommentActivity::class.java, Bundle().apply {
                putSerializable("extra", child)
            }, 3)
        }
        childViewHolder.itemView.setOnClickListener { fragment.onItemClick(child) }
    }

    class GroupViewHolder(itemView: View) : ParentViewHolder<BackLessonGroup, LiveAndBackLessonItem>(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val arrow: ImageView = itemView.findViewById(R.id.iv_fold)

        /**
         * A null parent counts as not showComple, so the header still toggles before it is bound.
         */
        override fun shouldItemViewClickToggleExpansion(): Boolean = !(parent?.showComple ?: false)
    }

    class LessonViewHolder(itemView: View) : ChildViewHolder<LiveAndBackLessonItem>(itemView) {
        val index: TextView = itemView.findViewById(R.id.vip_course_live_item_index)
        val title: TextView = itemView.findViewById(R.id.vip_course_live_item_title)
        val teacherName: TextView = itemView.findViewById(R.id.vip_course_live_item_teachername)
        val time: TextView = itemView.findViewById(R.id.vip_course_live_item_time)
        val learned: ImageView = itemView.findViewById(R.id.vip_course_live_item_learn)
        val status: TextView = itemView.findViewById(R.id.vip_course_live_item_statue)
        val comment: TextView = itemView.findViewById(R.id.vip_course_live_item_comment)
        val commentClick: LinearLayout = itemView.findViewById(R.id.vip_course_live_item_comment_click)
    }
}
