/*
 * Shows the teachers of one course as a vertical list. newInstance stores the course id in the
 * arguments, and the view model comes from the host activity, so fragments in that activity share
 * one instance. init attaches the adapter, asks the view model for the teachers, then observes its
 * teachers LiveData and passes each update to the adapter. The empty and error hooks add a button
 * that calls back into a ClassDetailActivity host, and a retry that repeats loadData.
 */
package com.galtabex.vip.mall.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.mall.adapter.TeachersAdapter
import com.galtabex.vip.mall.vm.TeachersViewModel

class TeachersFragment : BaseKcFragment<TeachersViewModel>() {
    companion object {
        /**
         * getCourseId reads the arguments with !!, so the fragment must be created through this
         * factory and not through its bare constructor.
         */
        fun newInstance(courseId: Int): TeachersFragment {
            val fragment = TeachersFragment()
            val b = Bundle()
            b.putInt("course_id", courseId)
            fragment.arguments = b
            return fragment
        }
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out TeachersViewModel> {
        return object : BaseFragment.FragmentDelegate<TeachersViewModel> {
            override fun createViewModel(): TeachersViewModel {
                // Requires the fragment to be attached, because activity!! throws otherwise.
                return ViewModelProviders.of(this@TeachersFragment.activity!!).get(TeachersViewModel::class.java)
            }

            override fun init(savedInstanceState: Bundle?) {
                val context = this@TeachersFragment.activity!!
                val adapter = TeachersAdapter(context.layoutInflater)
                requireView().findViewById<RecyclerView>(R.id.vip_recyclerview).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    this.adapter = adapter
                }
                // The request is made before the observer is added; LiveData hands its current
                // value to a new active observer, so a result that is already present still
                // reaches the adapter.
                loadData()
                viewModel.teachers.observe(this@TeachersFragment, Observer { adapter.setTeachers(it) })
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.activity_vip_recyclerview_layout
            }

        }
    }

    fun loadData() {
        getCourseId().let {
            // Only a positive id refers to an actual course
            if (it > 0) {
                viewModel.getClassTeachers(it)
            }
        }
    }

    private fun getCourseId(): Int {
        // A missing key gives -1, so loadData skips the request; for example, an id of 0 or -1
        // loads nothing.
        return arguments!!.getInt("course_id", -1)
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // The click reaches requestTeacherInfo only when the host is a ClassDetailActivity; with
        // any other host the cast yields null and the click does nothing.
        showEmptyView("一大波老师正在赶来的路上~", "我想现在了解该班的老师信息", R.drawable.img_empty_teacher_come,
                View.OnClickListener {
                    (this@TeachersFragment.activity as? ClassDetailActivity)?.requestTeacherInfo()
                }, R.color.golden2, 14f)
    }

    override fun onErrorPage() {
        super.onErrorPage()
        // Retry runs the same course-id check and request as the first load.
        showErrorPage(View.OnClickListener { loadData() })
    }
}
