/*
 * Lists the course systems of a class, and opens a lesson detail page when an item is tapped. The
 * view model is taken from the host activity, and it supplies both the list and the class id and
 * title passed on navigation. init attaches an adapter whose click listener builds the next
 * screen's extras, then observes getCourseSystems: each emitted list goes to the adapter and sets
 * pageLiveData to NORMAL or EMPTY. This fragment starts no load itself; it only displays what the
 * shared view model emits.
 */
package com.galtabex.vip.mall.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.mall.adapter.CourseSystemAdapter
import com.galtabex.vip.mall.bean.CourseSystem
import com.galtabex.vip.mall.vm.CourseSystemViewModel

class VipCourseSystemListFragment : BaseKcFragment<CourseSystemViewModel>() {
    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out CourseSystemViewModel> {
        return object : BaseFragment.FragmentDelegate<CourseSystemViewModel> {
            override fun createViewModel(): CourseSystemViewModel {
                return ViewModelProviders.of(this@VipCourseSystemListFragment.activity!!).get(CourseSystemViewModel::class.java)
            }

            override fun init(savedInstanceState: Bundle?) {
                requireView().findViewById<RecyclerView>(R.id.vip_recyclerview).apply {
                    layoutManager = LinearLayoutManager(this@VipCourseSystemListFragment.activity, RecyclerView.VERTICAL, false)
                    // Each click combines data from two sources: the tapped item supplies the
                    // course id and title, and the shared view model supplies the class id and
                    // class title.
                    val adapter = CourseSystemAdapter(activity!!.layoutInflater, object : OnItemClickListener<CourseSystem> {
                        override fun onItemClick(view: View, item: CourseSystem, position: Int) {
                            // ClassLessonDetailActivity receives four extras: "class_id" and
                            // "title" describe the class, while "course_id" and "course_title"
                            // describe the tapped course.
                            ActivityNavigator.startActivity(this@VipCourseSystemListFragment.activity, ClassLessonDetailActivity::class.java, Bundle().apply {
                                putInt("class_id", viewModel.getClassId())
                                putInt("course_id", item.courseId)
                                putString("course_title", item.title)
                                putString("title", viewModel.getClassTitle())
                            })
                            // The event name is recorded after the navigation request, once per
                            // click.
                            onEvent("IndexTab_VIPCourseDetail_EnterLessonDetailPage")
                        }
                    })
                    this.adapter = adapter
                    // The fragment is the lifecycle owner, so updates stop when it is destroyed;
                    // the observer sits inside apply, where this is the RecyclerView.
                    viewModel.getCourseSystems().observe(this@VipCourseSystemListFragment, object : Observer<List<CourseSystem>> {
                        override fun onChanged(list: List<CourseSystem>?) {
                            // A null emission is turned into an empty list, so the adapter always
                            // receives a non-null list.
                            adapter.setCourseSystems(list ?: ArrayList())
                            // A missing or empty list switches the page to its empty state
                            if (list != null && !list.isEmpty()) {
                                viewModel.pageLiveData.setValue(PageLiveData.NORMAL)
                            } else {
                                viewModel.pageLiveData.setValue(PageLiveData.EMPTY)
                            }
                        }
                    })
                }
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.activity_vip_recyclerview_layout
            }
        }
    }

    override fun showEmptyView() {
        // Gives only a message, with no image or button, unlike the teachers page.
        showEmptyView("这里什么都没有！")
    }
}
