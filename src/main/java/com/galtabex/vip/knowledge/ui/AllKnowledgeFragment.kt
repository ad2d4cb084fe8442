/*
 * Shows one course's knowledge tree in a RecyclerView. init attaches a LinearLayoutManager,
 * observes the view model's allKnowledgeList and asks the view model to load the tree for this
 * course and the host activity's class. Each new list replaces the adapter with a fresh
 * TreeRecyclerViewAdapter, and a null list is treated as empty. The empty and error pages come
 * from the base fragment hooks, and the error page's retry runs the same load again.
 */
package com.galtabex.vip.knowledge.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.knowledge.adapter.TreeRecyclerViewAdapter
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment

/**
 * 全部知识点里一个科目的知识点树：一级知识点可展开、收起，最末一级标出是否已掌握
 */
class AllKnowledgeFragment : BaseKcFragment<KnowledgeViewModel>(), BaseFragment.FragmentDelegate<KnowledgeViewModel> {

    companion object {
        private const val KEY_COURSE_ID = "course_id"

        fun newInstance(courseId: String): AllKnowledgeFragment {
            return AllKnowledgeFragment().apply {
                arguments = Bundle().apply { putString(KEY_COURSE_ID, courseId) }
            }
        }
    }

    /**
     * Read lazily from the fragment arguments set by newInstance; a missing value becomes an empty
     * string.
     */
    private val courseId: String by lazy { arguments?.getString(KEY_COURSE_ID) ?: "" }
    /**
     * Taken as an int from the host activity's intent rather than from the arguments; it is 0 when
     * absent.
     */
    private val classId: Int by lazy { activity?.intent?.getIntExtra("class_id", 0) ?: 0 }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out KnowledgeViewModel> = this

    override fun createViewModel(): KnowledgeViewModel = ViewModelProviders.of(this).get(KnowledgeViewModel::class.java)

    override fun getItemLayoutResId(): Int = R.layout.all_knowledge_fragment

    override fun init(savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.allKnowledgeList.observe(this, Observer {
            recyclerView.adapter = TreeRecyclerViewAdapter(context!!, it.orEmpty().toMutableList())
        })
        loadData()
    }

    private fun loadData() {
        viewModel.getKnowledgeTree(classId, courseId)
    }

    override fun onEmptyPage() {
        showEmptyView("尚无知识点")
    }

    override fun onErrorPage() {
        showErrorPage(View.OnClickListener { loadData() })
    }
}
