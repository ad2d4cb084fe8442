/*
 * Shows a class's review progress and one tab per subject. loadData asks the shared
 * KnowledgeViewModel for the subject list. Each subjectResult emission fills the header counts,
 * animates the progress bar and builds the tabs. KCTabActivity then pulls titles, fragments and
 * settings from the overrides below. Data reloads when a fragment reports a reviewed change, on
 * the error-page retry, and on a successful result for request code 1.
 */
package com.galtabex.vip.knowledge.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.vip.R
import com.galtabex.vip.knowledge.model.bean.SubjectResult
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.galtabex.vip.push.model.ExtraParser
import com.galtabex.vip.push.model.bean.ActionKnowledgeReviewExtra

class KnowledgeListActivity : KCTabActivity<KnowledgeViewModel>(), KnowledgeListFragment.Callback , CoordinatorLayoutTitleInterface{

    /**
     * Evaluated once on first use: a classId from the parsed push extra wins, otherwise the
     * intent's "class_id" with a default of 0.
     */
    private val classId by lazy {
        ExtraParser.parse(this, ActionKnowledgeReviewExtra::class.java)?.classId ?: intent.getIntExtra("class_id", 0)
    }
    override fun onReviewedChanged() {
        loadData()
    }

    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        // Every emission re-runs both steps, so each reload rebuilds the header and the tab layout
        // from the new result.
        viewModel.subjectResult.observe(this, Observer {
            initHeaderView(it)
            initTabLayout(savedInstanceState)
        })
        findViewById<TextView>(R.id.bt_all_knowledge).setOnClickListener {
            ActivityNavigator.startActivity(this, AllKnowledgeActivity::class.java, Bundle().apply {
                putInt("class_id", classId)
            })
        }
        // When not logged in, the observer and button listener are already set, but no data is
        // requested.
        if (!LoginModel.getInstance().hasLogin()) {
            showNotLoginPage()
            return
        }
        loadData()
    }

    private fun initHeaderView(it: SubjectResult?) {
        it?.let {
            findViewById<TextView>(R.id.tv_reviewed_count).text = it.reviewedCount.toString()
            findViewById<TextView>(R.id.tv_total_count).text = it.totalCount.toString()
            // Guards the division below against a zero total; the counts are still shown.
            if (it.totalCount <= 0) {
                return
            }
            // Example: 3 reviewed of 8 gives 300f / 8 = 37.5, truncated to 37.
            var progress = (it.reviewedCount * 100f / it.totalCount).toInt()
            setReviewProgress(progress)
        }

    }

    private fun setReviewProgress(progress: Int) {
        // 500ms之后执行动画
        findViewById<RangeProgressBar>(R.id.range_progress_bar).postDelayed({
            // Clamps to 100 in case the reviewed count exceeds the total, then animates from 0
            // over 2000 ms.
            ObjectAnimator.ofInt(findViewById<RangeProgressBar>(R.id.range_progress_bar), "progress", 0, if (progress < 100) progress else 100).apply {
                duration = 2000
            }.start()
        }, 500)
    }

    private fun loadData() {
        viewModel.getSubjectList(true, classId)
    }

    /**
     * Titles follow the order of subjects, the same order addFragments uses, so tab i matches
     * fragment i.
     */
    override fun createTitleLsts() = viewModel.subjects.map { it.name }.toTypedArray()

    override fun addFragments(fragments: ArrayList<Fragment>) {
        viewModel.subjects.forEach {
            // A non-positive courseId is passed as an empty string instead of the number.
            fragments.add(KnowledgeListFragment.newInstance(classId, if (it.courseId > 0) "${it.courseId}" else ""))
        }
    }

    override fun setCustomTabView() {
        super.setCustomTabView()
        // Gives each title its own custom tab view, by index.
        for (i in 0 until mTitleLsts.size) {
            setCustomTabView(i, mTitleLsts[i])
        }
    }

    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle(getString(R.string.review_knowledge))
    }

    override fun showErrorPage() {
        super.showErrorPage()
        showErrorPage(View.OnClickListener {
            loadData()
        })
    }

    override fun onShowEmptyPage() {
        super.onShowEmptyPage()
        showEmptyPage("尚无知识点需要回顾")
    }

    override fun setMaxPageLimit(): Int {
        // Sets the page limit to the subject count so every tab's fragment stays alive; with no
        // subjects it falls back to the base value.
        return if (viewModel.subjects.isNotEmpty()) viewModel.subjects.size else super.setMaxPageLimit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    override fun setTabMode(): Int {
        // 0 is the value of TabLayout.MODE_SCROLLABLE.
        return 0
    }

    override fun getSelfViewModelClazz(): Class<KnowledgeViewModel> {
        return KnowledgeViewModel::class.java
    }

    override fun getTabLayout(): TabLayout {
        return findViewById<TabLayout>(R.id.knowledge_list_tab_layout)
    }

    override fun getViewPager(): ViewPager {
        return findViewById<ViewPager>(R.id.knowledge_list_viewpager)
    }

    override fun hasCustomTabView(): Boolean {
        return true
    }

    override fun latInitTabLayout(): Boolean {
        return true
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun getTabLayoutId(): Int {
        return R.layout.knowledge_list_activity
    }

}
