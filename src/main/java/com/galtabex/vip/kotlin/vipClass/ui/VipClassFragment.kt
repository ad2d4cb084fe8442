/*
 * Lists a class's courses, showing each one's progress and its next live lesson, and opens a
 * course page when a row is tapped. The view model is taken from the hosting VipClassActivity, so
 * this fragment only works inside that activity. The delegate's init builds the adapter, attaches
 * it to the list and starts on the empty page. Once the content page is shown, an observer on the
 * shared course list switches between the empty page and the adapter's items.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.RecyclerItemClickListener
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.bean.CourseSystem
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity
import kotlinx.android.synthetic.main.activity_vip_recyclerview_layout.*
import java.text.SimpleDateFormat

class VipClassFragment : BaseKcFragment<VipClassViewModel>() {

    /**
     * Set in initAdapter during the delegate's init and null before that, so every use goes
     * through a safe call.
     */
    private var adapter: MultiTypeRecyclerViewAdapter<CourseSystem>? = null

    override fun showContentPage() {
        super.showContentPage()
        // A null or empty list shows the empty page, any other list replaces the adapter's items,
        // and the load event is logged in both cases.
        viewModel.courseList.observe(this, Observer<ArrayList<CourseSystem>> {
            if (it == null || it.size == 0) {
                showEmptyPage()
            } else {
                notifyAdapter(it)
            }

            onEvent("MyCourseTab_ClassPage_loadDefaultResult", "Success")
        })
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out VipClassViewModel> {
        return object : BaseFragment.FragmentDelegate<VipClassViewModel> {
            /**
             * The cast throws if the fragment is hosted by any other activity.
             */
            override fun createViewModel(): VipClassViewModel {
                // The view model is shared with the hosting activity
                return (activity as VipClassActivity).viewModel
            }

            override fun init(bundle: Bundle?) {
                // Must run before the adapter is assigned below, or the list would receive a null
                // adapter.
                initAdapter()
                vip_recyclerview.layoutManager = LinearLayoutManager(activity)
                vip_recyclerview.adapter = adapter
                vip_recyclerview.addOnItemTouchListener(object : RecyclerItemClickListener(vip_recyclerview) {
                    override fun onItemClick(position: Int) {
                        val course = adapter?.getItem(position) as? CourseSystem
                        // The safe cast gives null when the position has no CourseSystem item, and
                        // a detached fragment has no activity to start the course page from.
                        if (course == null || isDetached) {
                            return
                        }

                        val data = Bundle()
                        // The numeric course id is sent as a string, and the class id is read from
                        // the hosting activity.
                        data.putString("course_id", course.courseId.toString())
                        data.putString("class_id", (activity as VipClassActivity).classId)
                        data.putString("title", course.title)
                        ActivityNavigator.startActivity(activity, VipCourseActivity::class.java, data)
                        onEvent("MyCourseTab_ClassPage_EnterCoursePage")
                    }

                    override fun onItemLongClick(position: Int) {
                    }
                })

                // The list starts on the empty page until the observer delivers courses.
                showEmptyPage()
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.activity_vip_recyclerview_layout
            }
        }
    }

    private fun initAdapter() {
        adapter = object : MultiTypeRecyclerViewAdapter<CourseSystem>(vip_recyclerview) {
            override fun getItemFactory(): RecyclerDelegate<CourseSystem> {
                return object : RecyclerDelegate<CourseSystem> {
                    override val itemLayoutResId: Int
                        get() = R.layout.activity_vip_class_item_layout

                    override fun onBindItem(view: View, data: CourseSystem, position: Int) {
                        val course = getItem(position) as CourseSystem
                        view.findViewById<TextView>(R.id.vip_class_itemtitle_tv)?.text = course.title
                        // Integer percent of lessons taught, so 3 of 8 gives 300 / 8 = 37, and a
                        // course with zero lessons shows 0 instead of dividing by zero.
                        view.findViewById<ProgressBar>(R.id.vip_class_itemprogressbar)?.setProgress(if (course.lessonCount == 0) 0 else course.taughtNum * 100 / course.lessonCount)
                        // No next lesson left: every live lesson has already ended
                        if (TextUtils.isEmpty(course.nextLesson.lessonId) && TextUtils.isEmpty(course.nextLesson.title)) {
                            view.findViewById<TextView>(R.id.vip_class_itemnldesc_tv)?.text = "直播已全部结束"
                            view.findViewById<TextView>(R.id.vip_class_itemnltitle_tv)?.text = "您还可以观看回放"
                        } else {
                            view.findViewById<TextView>(R.id.vip_class_itemnldesc_tv)?.text = course.nextLesson.title
                            val nextTime = course.nextLesson.begin

                            // The begin time in millis is formatted as a date and checked against
                            // today, so a lesson beginning at 14:05 today shows only "14:05" after
                            // the prefix.
                            if (TimeUtils.isToday(TimeUtils.formatMillis(nextTime, "yyyy-MM-dd"))) {
                                val timeStr = TimeUtils.formatMillisWithPattern("HH:mm", nextTime)
                                view.findViewById<TextView>(R.id.vip_class_itemnltitle_tv)?.text = "最近直播：今天 ${timeStr}"
                            } else {
                                // Lessons on other days also show the month and day before the
                                // time.
                                val date = SimpleDateFormat("MM月dd日 HH:mm")
                                view.findViewById<TextView>(R.id.vip_class_itemnltitle_tv)?.text = "最近直播：" + date.format(course.nextLesson.begin)
                            }
                        }

                    }
                }
            }
        }
    }

    fun notifyAdapter(data: ArrayList<CourseSystem>) {
        // An empty list leaves the current items in place; the observer shows the empty page for
        // that case instead.
        if (data.size > 0) {
            adapter?.setItems(data)
        }
    }

    private fun showEmptyPage() {
        // The two string resources supply the empty page's upper and lower messages.
        showEmptyPage(R.string.frag_home_empty_message_up,R.string.frag_home_empty_message_down,0)
    }
}
