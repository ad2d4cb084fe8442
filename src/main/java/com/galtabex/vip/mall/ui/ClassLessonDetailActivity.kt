/*
 * Shows one course's lessons as a grouped, expandable list. The view model loads the groups for
 * the course_id extra and publishes them as LiveData, which this activity observes and passes to
 * the adapter. The title uses the course title when present and falls back to the class title.
 * Retry on the error page asks the view model to load again.
 */
package com.galtabex.vip.mall.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.mall.adapter.GroupedClassLessonAdapter
import com.galtabex.vip.mall.vm.ClassLessonListViewModel

/**
 * 在售班级中一门课程的课次安排（按分组展开）
 *
 * extras：class_id、course_id、course_title（课程名）、title（班级名）
 */
class ClassLessonDetailActivity : AbsKCActivity<ClassLessonListViewModel>(),
        BaseActivity.ActivityDelegate<ClassLessonListViewModel> {

    /**
     * Lazy, so layoutInflater is read only when the adapter is first needed in init.
     */
    private val adapter by lazy { GroupedClassLessonAdapter(layoutInflater) }

    override fun createActivityDelegate(): ClassLessonDetailActivity = this

    override fun getViewModelClazz(): Class<ClassLessonListViewModel> = ClassLessonListViewModel::class.java

    override fun getContentId(): Int = R.layout.activity_vip_recyclerview_layout

    override fun isDatabindingInflate(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(intent.getStringExtra("course_title") ?: intent.getStringExtra("title"))
        findViewById<RecyclerView>(R.id.vip_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@ClassLessonDetailActivity, RecyclerView.VERTICAL, false)
            adapter = this@ClassLessonDetailActivity.adapter
        }
        // Null data is shown as an empty list. Passing false to setParentList drops any expansion
        // state, so groups return to their initial collapsed state on each update.
        viewModel.groupedLessons.observe(this, Observer { adapter.setParentList(it ?: emptyList(), false) })
        // A missing course_id loads with 0.
        viewModel.loadVipLessons(intent.getIntExtra("course_id", 0))
    }

    override fun showErrorPage() {
        showErrorPage(View.OnClickListener { viewModel.reloadVipLesson() })
    }
}
