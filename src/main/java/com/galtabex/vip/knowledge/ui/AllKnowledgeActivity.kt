/*
 * Shows one tab per subject for the class id passed in the intent, each tab holding an
 * AllKnowledgeFragment for that subject's courseId. The subject list is requested at start, and
 * each subjectResult emission builds the tabs. The title, fragment and page-limit callbacks all
 * read viewModel.subjects, so they depend on that list being filled first. The error page's retry
 * repeats the same request.
 */
package com.galtabex.vip.knowledge.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.galtabex.vip.R
import com.galtabex.vip.knowledge.model.bean.SubjectResult
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.KCTabActivity

class AllKnowledgeActivity : KCTabActivity<KnowledgeViewModel>() {

    /**
     * Read once, on first use; a missing extra gives 0, which is still passed to getSubjectList.
     */
    private val classId: Int by lazy {
        intent.getIntExtra("class_id", 0)
    }

    override fun getTabLayoutId(): Int = R.layout.all_knowledge_activity

    override fun getSelfViewModelClazz(): Class<KnowledgeViewModel> = KnowledgeViewModel::class.java

    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        modifyTitle("全部知识点")
        // Tabs are built once the subject list has arrived
        viewModel.subjectResult.observe(this, Observer<SubjectResult?> { initTabLayout(savedInstanceState) })
        loadData()
    }

    private fun loadData() {
        viewModel.getSubjectList(false, classId)
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // Clicking retry reruns the same subject request with the stored classId.
        showErrorPage(View.OnClickListener { loadData() })
    }

    override fun createTitleLsts(): Array<String> {
        // Titles follow the subjects' order, as addFragments does, so tab i matches fragment i.
        return Array(viewModel.subjects.size) {
            viewModel.subjects[it].name
        }
    }

    override fun addFragments(fragments: ArrayList<Fragment>) {
        viewModel.subjects.forEach {
            fragments.add(AllKnowledgeFragment.newInstance(it.courseId.toString()))
        }
    }

    override fun setCustomTabView() {
        for (i in 0 until mTitleLsts.size) {
            setCustomTabView(i, mTitleLsts[i])
        }
    }

    override fun setMaxPageLimit(): Int {
        // Keeps every subject page alive, e.g. 4 subjects give a limit of 4; an empty list falls
        // back to the base default.
        return if (viewModel.subjects.isNotEmpty()) {
            viewModel.subjects.size
        } else {
            super.setMaxPageLimit()
        }
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.view_pager) as ViewPager
    }

    override fun latInitTabLayout(): Boolean {
        return true
    }

    override fun setTabMode(): Int {
        // 0 is the value of TabLayout.MODE_SCROLLABLE.
        return 0
    }

    override fun hasCustomTabView(): Boolean {
        return true
    }

    override fun getTabLayout(): TabLayout {
        return findViewById(R.id.tab_layout) as TabLayout
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }
}
