/*
 * An Android screen that loads subject categories from the view model and shows them in one list,
 * with the first-level subjects of the selected category in a second list. Tapping a category
 * replaces the second list's data. Tapping a subject tags it with that category and returns it to
 * the caller with RESULT_OK. currentCategory is the state that the load observer and both adapter
 * callbacks share.
 */
package com.galtabex.vip.kotlin.major.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.major.adapter.FirstSubjectAdapter
import com.galtabex.vip.kotlin.major.adapter.SubjectCategoryAdapter
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject
import com.galtabex.vip.kotlin.major.model.bean.SubjectCategory
import com.galtabex.vip.kotlin.major.vm.PostgraduateMajorViewModel
import kotlinx.android.synthetic.main.select_target_subject_activity.*
import java.io.Serializable

class SelectTargetSubjectActivity : AbsKCActivity<PostgraduateMajorViewModel>(), BaseActivity.ActivityDelegate<PostgraduateMajorViewModel> {
    private val firstSubjectAdapter by lazy {
        FirstSubjectAdapter {
            val activity = this
            val intent = Intent().apply {
                // The subject is stamped with the category selected at tap time before being
                // serialized under the "extra" key, which the caller must read.
                it.category = currentCategory
                putExtra("extra", it as Serializable)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    private val subjectCategoryAdapter by lazy {
        SubjectCategoryAdapter {
            // Only the second list's data is replaced here.
            currentCategory = it
            firstSubjectAdapter.data = it.child

        }
    }

    private var currentCategory: SubjectCategory? = null
    override fun createActivityDelegate(): SelectTargetSubjectActivity = this
    override fun getViewModelClazz() = PostgraduateMajorViewModel::class.java
    override fun initView() {
        super.initView()
        modifyTitle("选择目标学科")
        recyclerViewSubjectCategory.adapter = subjectCategoryAdapter
        recyclerViewFirstSubject.adapter = firstSubjectAdapter
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        loadData()
    }

    /**
     * 加载接口数据
     */
    private fun loadData() {
        viewModel.getMajor().observe(this, Observer { it1 ->
            val category = it1 ?: emptyList()
            var firstSubject: List<FirstSubject> = emptyList()
            // With a null or empty result, both lists are cleared and currentCategory keeps
            // whatever value it already had.
            if (category.isNotEmpty()) {
                // For example, with three categories the first is marked checked and its child
                // subjects fill the second list.
                category[0].checked = true
                currentCategory = category[0]
                firstSubject = category[0].child
            }
            subjectCategoryAdapter.data = category
            firstSubjectAdapter.data = firstSubject
        })
    }


    override fun showErrorPage() {
        super.showErrorPage()
        // The retry click runs loadData again, which adds another observer on getMajor().
        showErrorPage(View.OnClickListener { loadData() })
    }

    override fun getContentId() = R.layout.select_target_subject_activity
    override fun isDatabindingInflate() = false
}
