/*
 * Shows one class's comments in a vertical list and opens the full comment screen when the
 * adapter's listener fires. The class id travels through the fragment arguments under "class_id":
 * newInstance and setClassId write it, and init reads it to build the click listener and start the
 * first load. The view model's comments LiveData feeds the adapter, and load errors show an error
 * page whose retry calls reload.
 */
package com.galtabex.vip.mall.ui

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipComment.ui.VipCommentActivity
import com.galtabex.vip.mall.adapter.CommentsAdapter
import com.galtabex.vip.mall.vm.ClassCommentsViewModel
import kotlinx.android.synthetic.main.activity_vip_recyclerview_layout.*

class CommentsFragment : BaseKcFragment<ClassCommentsViewModel>() {
    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out ClassCommentsViewModel> {
        return object : BaseFragment.FragmentDelegate<ClassCommentsViewModel> {
            override fun createViewModel(): ClassCommentsViewModel {
                return ViewModelProviders.of(this@CommentsFragment).get(ClassCommentsViewModel::class.java)
            }

            override fun init(savedInstanceState: Bundle?) {
                // The double-bang throws if the fragment was built without newInstance or
                // setClassId, since only they put "class_id".
                val classId = arguments!!.getInt("class_id")
                vip_recyclerview.apply {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                }
                val inflater = activity!!.layoutInflater
                // The listener captures the classId read here, so a later setClassId changes what
                // loads but not the course_id it passes.
                val onClickListener = View.OnClickListener {
                    ActivityNavigator.startActivity(activity, VipCommentActivity::class.java,
                            Bundle().apply {
                                putBoolean("type", true)
                                putString("course_id", classId.toString())
                            })
                }
                val adapter = CommentsAdapter(inflater, onClickListener)

                vip_recyclerview.adapter = adapter

                // "more" is shown only when there are more than 5 comments in total
                viewModel.comments.observe(this@CommentsFragment, Observer { v ->
                    adapter.setData(v?.list ?: arrayListOf(), v?.page?.run { totalCount > 5 } == true)
                })
                // First load; the observer above then receives the result.
                viewModel.loadComments(classId)
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.activity_vip_recyclerview_layout
            }
        }
    }

    // Stores the id first, so a later init reads the newest value.
    fun setClassId(classId: Int) {
        arguments = (arguments ?: Bundle()).apply { putInt("class_id", classId) }
        // Below STARTED only the argument is stored, so newInstance, which calls this on a fresh
        // fragment, never touches the view model and the load comes from init.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewModel.loadComments(classId)
        }
    }

    override fun onErrorPage() {
        super.onErrorPage()
        // Retrying reloads through the view model rather than calling loadComments with the id
        // again.
        showErrorPage(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.reload()
            }

        })
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Replaces the base empty view with a fixed message for a class with no comments.
        showEmptyView("还木有同学评价呢～")
    }

    companion object {

        fun newInstance(classId: Int): CommentsFragment {
            return CommentsFragment().apply {
                setClassId(classId)
            }
        }
    }
}
