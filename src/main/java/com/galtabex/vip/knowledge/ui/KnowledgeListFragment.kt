/*
 * Shows a paged list of lessons for one class and course, with a button on each row that opens the
 * lesson's review screen. The view model's lessonList LiveData drives the adapter: a first-page
 * result replaces the rows and any later page is appended. initLoadMore registers that observer
 * before requesting data. Every fetch, whether the first load, load-more or the error retry, goes
 * through loadData with the same class and course ids. When the review screen comes back with
 * RESULT_OK, the hosting activity is told through Callback if it implements it.
 */
package com.galtabex.vip.knowledge.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.knowledge.model.bean.Lesson
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment

/**
 * 知识点列表fragment
 */
class KnowledgeListFragment : AbsLoadMoreFragment<Lesson, KnowledgeViewModel>() {

    /**
     * Read lazily from the bundle built by newInstance, so it must not be read before arguments
     * are set; a missing bundle gives 0.
     */
    private val classId by lazy { arguments?.getInt("class_id") ?: 0 }
    /**
     * Only used for list loading; the review screen gets each lesson's own courseId instead.
     */
    private val courseId by lazy { arguments?.getString("course_id") ?: "" }
    // lesson opened for review, kept until the detail screen returns
    private var waitForRefreshLesson: Lesson? = null

    override fun createLoadMoreViewModel(): KnowledgeViewModel = ViewModelProviders.of(this)[KnowledgeViewModel::class.java]

    override fun initLoadMore() {
        viewModel.lessonList.observe(this, Observer {
            // Replacing on the first page means a reload drops old rows instead of duplicating
            // them.
            if (viewModel.isFirstPage()) {
                getRecyclerAdapter().items = it
            } else {
                getRecyclerAdapter().addItems(it)
            }
        })
        loadData()
    }

    private fun loadData() {
        viewModel.loadLessonList(classId, courseId)
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<Lesson> = object : MultiTypeRecyclerViewAdapter<Lesson>(getRecyclerView()) {
        override fun getItemFactory(): RecyclerDelegate<Lesson> = object : RecyclerDelegate<Lesson> {
            override fun onBindItem(view: View, data: Lesson, position: Int) {
                view.findViewById<TextView>(R.id.tv_course_name).text = data.courseName
                view.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatMillis(data.lessonBeginDate, "MM月dd日")
                view.findViewById<TextView>(R.id.tv_lesson_name).text = data.lessonName
                // For example, a reviewed lesson with reviewedCount 3 and totalCount 5 shows "已掌握
                // 3/5".
                view.findViewById<TextView>(R.id.tv_has_reviewed).text = if (data.reviewed) "已掌握 %d/%d".format(data.reviewedCount, data.totalCount) else "尚未回顾"
                view.findViewById<TextView>(R.id.bt_review).text = if (data.reviewed) "重新回顾" else "开始回顾"
                val textColor = if (data.reviewed) {
                    // context!! requires the fragment to be attached while rows are bound.
                    context!!.resources.getColor(R.color.golden)
                } else {
                    context!!.resources.getColor(R.color.white)
                }
                view.findViewById<TextView>(R.id.bt_review).setTextColor(textColor)

                val drawable = if (data.reviewed) {
                    R.drawable.bg_golden_rectangle_radius_2dp
                } else {
                    R.drawable.bg_green_rectangle_2dp
                }
                view.findViewById<TextView>(R.id.bt_review).setBackgroundResource(drawable)
                // The listener is set again on every bind, so a recycled row always opens the
                // lesson it currently shows.
                view.findViewById<TextView>(R.id.bt_review).setOnClickListener {
                    waitForRefreshLesson = data
                    val intent = Intent(context, KnowledgeDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("class_id", classId)
                    bundle.putInt("lesson_id", data.lessonId)
                    bundle.putInt("course_id", data.courseId)
                    intent.putExtras(bundle)
                    // The result arrives in onActivityResult below.
                    startActivityForResult(intent, 7)
                }
            }

            override val itemLayoutResId: Int get() = R.layout.item_knowledge_list
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK notifies, and the safe cast skips hosts that do not implement Callback.
        if (resultCode == Activity.RESULT_OK) {
            (activity as? Callback)?.onReviewedChanged()
        }
    }

    override fun loadMoreCallBack() {
        loadData()
    }

    override fun showEmptyView() {
        // The empty page appears only when the first page is empty; an empty later page leaves the
        // existing rows on screen.
        if (viewModel.isFirstPage()) {
            super.showEmptyView()
            showEmptyView("尚无知识点需要回顾")
        }
    }

    override fun showErrorView() {
        super.showErrorView()
        // Retry shows the loading page first, then repeats the same request.
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            loadData()
        })
    }

    companion object {
        /**
         * The ids go into the arguments bundle, which is where the lazy classId and courseId
         * fields read them from.
         */
        fun newInstance(classId:Int, courseId:String): KnowledgeListFragment {
            val instance = KnowledgeListFragment()
            instance.arguments = Bundle().apply {
                putInt("class_id", classId)
                putString("course_id", courseId)
            }
            return instance
        }
    }

    interface Callback {
        fun onReviewedChanged()
    }
}
