/*
 * Shows a paged list of comments for a lesson or for a whole class, driven by a
 * VipCommentViewModel shared with the hosting VipCommentActivity. The initial load and each
 * load-more both go through refreshCommentData. That method reads the activity's showClassComments
 * flag, courseId and lessonId to choose the request. When content is shown, the view model's
 * latest VipCommentBean is read: a first page replaces the adapter items and later pages are
 * appended. The user's own comment is pinned once as a header.
 */
package com.galtabex.vip.kotlin.vipComment.ui

import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.kotlin.vipComment.bean.CommentItem
import com.galtabex.vip.kotlin.vipComment.vm.VipCommentViewModel

/**
 * 描述：讨论区信息列表
 */
class VipCommentFragment : AbsLoadMoreFragment<CommentItem, VipCommentViewModel>() {

    /**
     * Scoping the provider to the activity, not the fragment, gives this fragment the same view
     * model instance as anything else in VipCommentActivity; the cast requires that host type.
     */
    override fun createLoadMoreViewModel(): VipCommentViewModel {
        val activity = activity as VipCommentActivity
        return ViewModelProviders.of(activity).get(VipCommentViewModel::class.java)
    }


    override fun initLoadMore() {
        // The page fetched is whatever the view model's nextPageNumber holds, so this and
        // loadMoreCallBack issue the same call.
        refreshCommentData()
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<CommentItem> {
        return object : MultiTypeRecyclerViewAdapter<CommentItem>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<CommentItem> {
                return object : RecyclerDelegate<CommentItem> {
                    override val itemLayoutResId: Int
                        get() = R.layout.activity_vip_comment_item_layout

                    override fun onBindItem(view: View, data: CommentItem, position: Int) {
                        val nameView = view.findViewById<TextView>(R.id.vip_comment_item_name)
                        nameView.text = data.name
                        val ctimeView = view.findViewById<TextView>(R.id.vip_comment_item_ctime)
                        // ctime is epoch milliseconds rendered as month.day hour:minute, e.g.
                        // "03.05 14:07".
                        ctimeView.text = TimeUtils.formatMillis(data.ctime, "MM.dd HH:mm")
                        val contentView = view.findViewById<TextView>(R.id.vip_comment_item_content)
                        contentView.text = data.content
                    }
                }
            }

        }
    }

    override fun loadMoreCallBack() {
        refreshCommentData()
    }

    private fun refreshCommentData() {
        // The class endpoint is used only when the activity is present and showClassComments is
        // true; otherwise lesson comments are requested with both ids.
        val activity = activity as VipCommentActivity?
        if (activity != null && activity.showClassComments) {
            viewModel.refreshClassCommentData(getCourseId())
        } else {
            viewModel.refreshCommentData(getLessonId(), getCourseId())
        }
    }

    override fun showContentPage() {
        super.showContentPage()
        // mVipCommentBean holds only the most recent page, so it must be read here after the view
        // model publishes its result.
        val commentBean = viewModel.mVipCommentBean
        // An empty or missing page leaves the adapter unchanged and skips the header check as
        // well.
        if (commentBean != null && commentBean.list.size > 0) {
            if (viewModel.isFirstPage) {
                getRecyclerAdapter().setItems(commentBean.list)
            } else {
                getRecyclerAdapter().addItems(commentBean.list)
            }
            // hasHeader stops the own-comment header from being set again on each later page.
            if (!getRecyclerAdapter().hasHeader() && commentBean.myComment != null) {
                addMyCommentView(commentBean.myComment)
            }
        }
    }

    private fun addMyCommentView(myComment: CommentItem) {
        getRecyclerAdapter().setHeader(myComment, object : RecyclerDelegate<CommentItem> {
            override val itemLayoutResId: Int
                get() = R.layout.activity_vip_comment_my_comment_layout

            override fun onBindItem(view: View, data: CommentItem, position: Int) {
                val ctimeView = view.findViewById<TextView>(R.id.vip_my_comment_ctime)
                // Binds from the captured myComment argument rather than the data parameter.
                ctimeView.text = TimeUtils.formatMillis(myComment.ctime, "MM.dd HH:mm")
                val contentView = view.findViewById<TextView>(R.id.vip_my_comment_content)
                contentView.text = myComment.content
            }

        })
    }

    fun getCourseId(): String? {
        val activity = activity as VipCommentActivity
        return activity.courseId
    }

    fun getLessonId(): String? {
        val activity = activity as VipCommentActivity
        return activity.lessonId
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
