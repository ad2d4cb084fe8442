/*
 * Shows a course's live lessons in a paged list, with the class and course ids read from the host
 * VipCourseActivity on every request. The first load calls the view model's getRecordData and
 * later pages call getKCLiveCourseData. Each result page in mVipLiveBean is appended to the
 * adapter. An empty result shows an empty page and, on the first page with network available, asks
 * the host to switch to its playback tab. The inner adapter binds each row from the lesson's
 * status and times and wires the comment and play clicks, which update the view model and the rows
 * through it.
 */
package com.galtabex.vip.kotlin.vipCourse.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.NetworkUtils
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.kotlin.vipComment.ui.VipCommentActivity
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipLiveViewModel
import com.galtabex.vip.play.PlayLauncher

class VipLiveFragment : AbsLoadMoreFragment<LiveAndBackLessonItem, VipLiveViewModel>() {

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so it is reused for as long
     * as the fragment's store lives.
     */
    override fun createLoadMoreViewModel(): VipLiveViewModel {
        return ViewModelProviders.of(this).get(VipLiveViewModel::class.java)
    }

    /**
     * Computed on every access by casting the host activity, so the fragment only works while
     * attached to a VipCourseActivity; any other host throws a cast exception.
     */
    private val courseId: String?
        get() =  (activity as VipCourseActivity).getCourseId()

    private val classId: String?
        get() = (activity as VipCourseActivity).getClassId()

    /**
     * The first page goes through getRecordData, while loadMoreCallBack uses getKCLiveCourseData;
     * both take the same two ids.
     */
    override fun initLoadMore() {
        getKCLiveCourseData()
    }

    override fun loadMoreCallBack() {
        viewModel.getKCLiveCourseData(classId, courseId)
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<LiveAndBackLessonItem> {
        return LiveCourseAdapter(getRecyclerView())
    }

    /**
     * Items are appended after those already shown, so each page extends the list; a null bean or
     * null list appends nothing.
     */
    override fun showContentPage() {
        super.showContentPage()
        val bean = viewModel.mVipLiveBean
        getRecyclerAdapter().addItems(bean?.list ?: emptyList())
    }

    override fun showContentPage2() {
        super.showContentPage2()
        // Only an adapter that is still empty after content is shown triggers the empty-page path,
        // and it runs 200 ms later on the recycler view's queue.
        if(getRecyclerAdapter().itemCount == 0) {
            getRecyclerView().postDelayed({
                onEmptyPage()
            },200)
        }
    }

    fun getKCLiveCourseData() {
        viewModel.getRecordData(classId, courseId)
    }

    override fun onEmptyPage() {
        super.onEmptyPage()

        // No live lessons on the first page while online: switch the host activity to the playback tab
        if (viewModel.isFirstPage() && NetworkUtils.isNetworkAvailable(activity, false)) {
            val simpleName = activity
            (simpleName as VipCourseActivity).switchPlayBackTab()
        }
        // The empty message is shown whether or not the tab switch happened.
        showEmptyPage(R.string.frag_lesson_live_empty_message_up, R.string.frag_lesson_live_empty_message_down, R.drawable.img_livecourse_empty)
    }

    /**
     * Matching compares the item's lessonId as a string with the given id, and each match raises
     * commentCount by exactly one and refreshes the whole list.
     */
    fun addCommentCount(lessonId: String?, count: String?) {
        if (getRecyclerAdapter() != null && getRecyclerAdapter().items.size > 0) {
            for (o in getRecyclerAdapter().items) {
                if (o is LiveAndBackLessonItem) {
                    if (o.lessonId.toString() == lessonId) {
                        o.commentCount = o.commentCount + 1
                        getRecyclerAdapter().notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting through the view model's handler runs the refresh after the current message,
        // rebinding rows so that changes made while away show up, such as the learned flag or the
        // comment counts.
        viewModel.handler.post {
            if (getRecyclerView() != null && getRecyclerAdapter() != null)
                getRecyclerAdapter().notifyDataSetChanged()
        }
    }

    inner class LiveCourseAdapter(view: RecyclerView): MultiTypeRecyclerViewAdapter<LiveAndBackLessonItem>(view) {

        /**
         * Parallel arrays indexed by the item's status, so a status must be 0, 1 or 2 for a row to
         * bind.
         */
        private val statusStringResIds:IntArray
        private val statusColorResIds:IntArray

        init {
            statusStringResIds = intArrayOf(R.string.frag_lesson_item_status_starting, R.string.frag_lesson_item_status_today, R.string.frag_lesson_item_status_not_started)
            statusColorResIds = intArrayOf(R.color.frag_lesson_item_status_starting_font, R.color.frag_lesson_item_status_today_font, R.color.frag_lesson_item_status_not_start_font)
        }

        override fun getItemFactory(): RecyclerDelegate<LiveAndBackLessonItem> {

            return object : RecyclerDelegate<LiveAndBackLessonItem>{
                override val itemLayoutResId: Int get() {
                    return R.layout.activity_vip_course_live_item_layout
                }

                override fun onBindItem(view: View, data: LiveAndBackLessonItem, position: Int) {
                    // findViewById can return null for a layout without that id, so each view is
                    // set only inside let.
                    val index = view.findViewById<TextView>(R.id.vip_course_live_item_index)
                    index?.let {
                        it.text = data.index.toString()
                    }

                    val title = view.findViewById<TextView>(R.id.vip_course_live_item_title)
                    title?.let {
                        it.text = data.title
                    }

                    val teacherName = view.findViewById<TextView>(R.id.vip_course_live_item_teachername)
                    teacherName?.let {
                        // An empty or null teacher name is replaced by a fixed default name.
                        it.text = if (TextUtils.isEmpty(data.teacherName)) "Lena" else data.teacherName
                    }
                    val learn = view.findViewById<ImageView>(R.id.vip_course_live_item_learn)
                    learn?.let {
                        // The learn icon shows for any positive learned value, which the item
                        // click sets to 1.
                        it.visibility = if (data.learned > 0) View.VISIBLE else View.GONE
                    }
                    // The !! throws if the server sent no status, and the value then indexes both
                    // status arrays.
                    val intValue = data.status!!
                    // Statuses 0 and 1 show only clock times after a fixed label, e.g. begin 09:00
                    // and finish 10:30 give "09:00~10:30".
                    if (intValue < 2) {
                        val time = view.findViewById<TextView>(R.id.vip_course_live_item_time)
                        time?.let {
                            it.text = "\u4eca\u5929 " + TimeUtils.formatMillis(data.begin, "HH:mm") + "~" + TimeUtils.formatMillis(data.finish, "HH:mm")
                        }
                    } else {
                        // Other statuses show the full begin date and time but only the end's hour
                        // and minute, merged through a format string resource.
                        val beginText = TimeUtils.formatMillis(data.begin, "yyyy.MM.dd HH:mm")
                        val endText = TimeUtils.formatMillis(data.finish, "HH:mm")
                        val timeText = KcApplication.sApp.application.resources.getString(R.string.frag_lesson_item_time, beginText, endText)
                        val time = view.findViewById<TextView>(R.id.vip_course_live_item_time)
                        time?.let {
                            it.text = timeText
                        }
                    }
                    val status = view.findViewById<TextView>(R.id.vip_course_live_item_statue)
                    status?.let {
                        it.text = KcApplication.sApp.application.resources.getText(statusStringResIds[intValue])
                    }

                    val statusColor = view.findViewById<TextView>(R.id.vip_course_live_item_statue)
                    statusColor?.let {
                        it.setTextColor(KcApplication.sApp.application.resources.getColor(statusColorResIds[intValue]))
                    }

                    val comment = view.findViewById<TextView>(R.id.vip_course_live_item_comment)
                    comment?.let {
                        // The count appears only for status 0 with a positive count and is capped,
                        // e.g. 5 gives "(5)", 150 gives "(99+)" and 0 adds nothing.
                        it.text ="\u8bc4\u4ef7" + if (intValue == 0 && data.commentCount > 0) "(" + (if (data.commentCount > 99) "99+" else data.commentCount.toString()) + ")" else ""
                    }

                    val commentEnable = view.findViewById<TextView>(R.id.vip_course_live_item_comment)
                    commentEnable?.let {
                        // Only status 0 enables the comment button and gives it the golden color
                        // and clickable background; all other statuses get the gray, unclickable
                        // look.
                        it.isEnabled = intValue == 0
                    }

                    val commentColor = view.findViewById<TextView>(R.id.vip_course_live_item_comment)
                    commentColor?.let {
                        it.setTextColor(activity!!.resources.getColor(if (intValue == 0) R.color.vip_golden else R.color.gray_aa))
                    }

                    val commentRes = view.findViewById<TextView>(R.id.vip_course_live_item_comment)
                    commentRes?.let {
                        it.setBackgroundResource(if (intValue == 0) R.drawable.register_commit_btn_click_bg else R.drawable.register_commit_btn_unclick_bg)
                    }

                    val click = view.findViewById<LinearLayout>(R.id.vip_course_live_item_comment_click)
                    click?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The comment screen opens only while server time is strictly
                                // between begin and finish; otherwise the click does nothing. The
                                // lesson is passed as a Serializable under "extra" with request
                                // code 2.
                                if (ServerTime.get() > data.begin && ServerTime.get() < data.finish) {
                                    val bundle = Bundle()
                                    bundle.putSerializable("extra", data)
                                    ActivityNavigator.startActivityForResult(activity, VipCommentActivity::class.java, bundle, 2)
                                    onEvent("MyCourseTab_CoursePage_EnterCommentPage")
                                }
                            }
                        })
                    }

                    val item = view.findViewById<ConstraintLayout>(R.id.vip_course_live_item)
                    item?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Playback needs status 0 and canPlay. learned is set on the item
                                // before the record call so the learn icon appears on the next
                                // bind, such as the refresh in onResume.
                                if (data.status == 0 && VipLiveViewModel.canPlay(data)) {
                                    data.learned = 1
                                    viewModel.addLiveLessonRecord(data)
                                    PlayLauncher.playLessonFromActivity(activity, data.caseToLesson(), "live")
                                }
                            }
                        })
                    }

                }

            }
        }
    }
}
