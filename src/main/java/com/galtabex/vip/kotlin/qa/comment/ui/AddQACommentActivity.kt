/*
 * Collects a one-to-five star rating for a class Q&A answer and submits it. When commit is tapped
 * and a network is available, the activity shows a loading dialog and asks its view model to post
 * the rating with the class, question and assistant ids read from the launching intent. The view
 * model publishes a close-dialog state or an error state. closeSelfDialog handles success by
 * hiding the dialog, showing a success toast, returning RESULT_OK and finishing. showErrorPage
 * handles failure by hiding the dialog and warning the user.
 */
package com.galtabex.vip.kotlin.qa.comment.ui

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.qa.comment.vm.AddQACommentViewModel
import com.galtabex.vip.util.ToastUtil

/**
 * 班级Q&A 中添加评论Activity
 */
class AddQACommentActivity : AbsKCActivity<AddQACommentViewModel>(), CoordinatorLayoutTitleInterface {

    /**
     * Current rating as set by updateStars, from 1 to 5, and 0 until a star is tapped. It is
     * passed unchanged to the view model as the vote value.
     */
    private var starNumber: Int = 0

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<AddQACommentViewModel> {
        return object : BaseActivity.ActivityDelegate<AddQACommentViewModel> {
            override fun getViewModelClazz(): Class<AddQACommentViewModel> = AddQACommentViewModel::class.java

            override fun init(bundle: Bundle?) {
                showContentPage()
                // Each star box passes its own position, so tapping the third star sets a rating
                // of 3 whatever that box's checked state was before the tap.
                findViewById<CheckBox>(R.id.add_qa_comment_star1).setOnClickListener {
                    updateStars(1)
                }
                findViewById<CheckBox>(R.id.add_qa_comment_star2).setOnClickListener {
                    updateStars(2)
                }
                findViewById<CheckBox>(R.id.add_qa_comment_star3).setOnClickListener {
                    updateStars(3)
                }
                findViewById<CheckBox>(R.id.add_qa_comment_star4).setOnClickListener {
                    updateStars(4)
                }
                findViewById<CheckBox>(R.id.add_qa_comment_star5).setOnClickListener {
                    updateStars(5)
                }
                findViewById<TextView>(R.id.add_qa_comment_commit).setOnClickListener {
                    // The request is sent only when a network is available. Otherwise the click
                    // does nothing and no loading dialog appears.
                    if (NetworkUtils.isNetworkAvailable(this@AddQACommentActivity)) {
                        showLoadingDialog(R.string.dialog_submit_message)
                        viewModel.addQAComment(readClassId(), readQuestionId(), readAssistantId(), starNumber)
                    }
                }
            }

            override fun getContentId(): Int {
                return R.layout.qa_add_comment_activity
            }
        }
    }

    /**
     * Redraws the row as a filled prefix. With starNumber 3, stars 1 to 3 are checked and 4 and 5
     * are unchecked, which overrides the toggle each CheckBox applied on its own click. It also
     * enables the commit button.
     */
    private fun updateStars(starNumber: Int) {
        this.starNumber = starNumber
        findViewById<CheckBox>(R.id.add_qa_comment_star1).isChecked = starNumber >= 1
        findViewById<CheckBox>(R.id.add_qa_comment_star2).isChecked = starNumber >= 2
        findViewById<CheckBox>(R.id.add_qa_comment_star3).isChecked = starNumber >= 3
        findViewById<CheckBox>(R.id.add_qa_comment_star4).isChecked = starNumber >= 4
        findViewById<CheckBox>(R.id.add_qa_comment_star5).isChecked = starNumber >= 5
        findViewById<TextView>(R.id.add_qa_comment_commit).isEnabled = true
    }

    private fun readClassId(): String {
        return intent.getStringExtra("class_id") ?: ""
    }

    private fun readQuestionId(): String {
        return intent.getStringExtra("question_id") ?: ""
    }

    /**
     * A missing assistant id falls back to a fixed value instead of the blank default used for the
     * class and question ids.
     */
    private fun readAssistantId(): String {
        return intent.getStringExtra("assistant_id") ?: "100"
    }

    /**
     * Shows the success toast through the application context, which stays valid after finish
     * closes this activity.
     */
    override fun closeSelfDialog() {
        super.closeSelfDialog()
        dismissLoadingDialog()
        ToastUtil.showToastTip(KcApplication.instance, R.drawable.ic_toast_success_golden, "提交成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Keeps the screen open after a failure, so the chosen rating and the typed text remain for
     * another try.
     */
    override fun showErrorPage() {
        super.showErrorPage()
        dismissLoadingDialog()
        ToastUtil.showWarningToastText("提交失败")
    }

    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle("评价")
    }

    /**
     * Dismissing the dialog here avoids leaving it attached to a destroyed window if the activity
     * ends while a request is still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }
}
