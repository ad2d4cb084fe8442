/*
 * Shows one of the user's own ratings of a teacher's answer, read-only, from the Comment passed in
 * the intent. The base activity calls bindContentView2DataBinding, which sets binding, before the
 * delegate's init uses it. Stars are filled up to the vote, and the content page is revealed only
 * after every view is filled.
 */
package com.galtabex.vip.kotlin.qa.comment.ui

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.databinding.QaCommentDetailBinding
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import java.io.Serializable

/**
 * 班级 Q&A 中查看自己对老师回答的评价：老师、星级和评价内容
 *
 * extra: "extra" 为 [Comment]
 */
class QACommentDetailActivity : AbsKCActivity<NullViewModel>() {

    /**
     * 一条评价
     *
     * @param vote 星级，1~5
     * @param teacherName 回答问题的老师
     * @param content 评价内容
     */
    data class Comment(val vote: Int, val teacherName: String, val content: String) : Serializable

    /**
     * Set in bindContentView2DataBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: QaCommentDetailBinding

    override fun bindContentView2DataBinding(contentView: View) {
        super.bindContentView2DataBinding(contentView)
        // The !! throws if the content view carries no data binding.
        binding = DataBindingUtil.bind(contentView)!!
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<NullViewModel> {
        return object : BaseActivity.ActivityDelegate<NullViewModel> {
            override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

            override fun getContentId(): Int = R.layout.qa_comment_detail_activity

            override fun init(savedInstanceState: Bundle?) {
                binding.root.findViewById<TextView>(R.id.common_header_title).text = "评价"
                // A missing or null extra returns early, so the header title is set but
                // showContentPage is never called. An extra of another type throws
                // ClassCastException.
                val comment = intent.getSerializableExtra("extra") as Comment? ?: return
                binding.teacherName.text = comment.teacherName
                val stars = arrayOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
                stars.forEachIndexed { index, star ->
                    star.isChecked = index < comment.vote
                    // Not clickable, so tapping a star cannot change the rating shown.
                    star.isClickable = false
                }
                binding.content.text = comment.content
                showContentPage()
            }
        }
    }
}
