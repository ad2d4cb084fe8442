/*
 * Shows the comments for one lesson or, when the "type" extra is true, for a whole class, and lets
 * the user write a lesson comment in a bottom dialog. The list itself lives in a
 * VipCommentFragment that is added once. Loading goes from the intent extras through lessonId and
 * courseId into the view model's refresh calls, which then lead to showContentPage or
 * showErrorPage. The edit dialog is built once in init and reused. Submitting goes to
 * addCommentToServer, and closeCommentDialogLiveData then closes the dialog, sets the result and
 * reloads the list.
 */
package com.galtabex.vip.kotlin.vipComment.ui

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.file.DensityUtil
import com.galtabex.library.file.ViewUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.DatabindingDialog
import com.galtabex.vip.databinding.LayoutDetailCommentDialogBinding
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.vipComment.vm.VipCommentViewModel
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil

/**
 * Function: 购买会员课-我的课-评价
 */
class VipCommentActivity : AbsKCActivity<VipCommentViewModel>(), CoordinatorLayoutTitleInterface {
    /**
     * true:显示班级的评价
     */
    internal val showClassComments by lazy { intent.getBooleanExtra("type",false) }
    /**
     * Total number of comments, taken from page.totalCount in showContentPage; it is used in the
     * title and in the comment_count result extra.
     */
    private var commentCount = 0
    /**
     * Built once by showAddCommentDialog and shown again on each tap, so it keeps any text already
     * typed.
     */
    private var editDialog: Dialog? = null
    /**
     * Stays null until the dialog's layout is bound and the posted setup in onCreateDatabinding
     * has run, so every use goes through a safe call.
     */
    private var dialogDatabinding: LayoutDetailCommentDialogBinding? = null

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<VipCommentViewModel> {
        return object : BaseActivity.ActivityDelegate<VipCommentViewModel> {
            override fun getContentId(): Int {
                return R.layout.activity_vip_comment_layout
            }

            override fun getViewModelClazz(): Class<VipCommentViewModel> {
                return VipCommentViewModel::class.java
            }

            override fun init(bundle: Bundle?) {
                //提前初始化，用上重用的
                showAddCommentDialog()
                // In class mode the add-comment button is always hidden; otherwise getViewVisible
                // decides.
                findViewById<FrameLayout>(R.id.add_comment_view).visibility = if(showClassComments) View.GONE else getViewVisible()
                findViewById<FrameLayout>(R.id.add_comment_view).setOnClickListener { showEditDialog() }
                val tag = VipCommentFragment::class.java.simpleName
                // When the activity is recreated, the restored fragment is found by its tag, so no
                // second list fragment is stacked over it.
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    supportFragmentManager.beginTransaction().add(R.id.comment_list, VipCommentFragment(),
                            tag).commit()
                }

                // A non-empty emitted value counts as a successful submit. Result code 4 carries
                // commentCount as it was before the reload, so a count of 7 is sent as "7" even
                // though the new comment is not counted in it.
                viewModel.closeCommentDialogLiveData.observe(this@VipCommentActivity, Observer {
                    if (editDialog != null) {
                        hideKeyboardAndDismiss(
                                findViewById(R.id.add_comment_view))
                    }
                    if (!TextUtils.isEmpty(it)) {
                        val intent = Intent()
                        intent.putExtra("lesson_id",lessonId)
                        intent.putExtra("comment_count", commentCount.toString())
                        setResult(4, intent)
                        onEvent("MyCourseTab_CommentPage_ClickSendCommentButton", "Success")
                        loadComments()
                    } else {
                        onEvent("MyCourseTab_CommentPage_ClickSendCommentButton", "Error")
                    }
                    // Hides the keyboard again half a second later, after the dialog dismissal has
                    // settled.
                    viewModel.handler.postDelayed({ KeyboardUtil.hideKeyboard(findViewById(R.id.add_comment_view)) }, 500)
                })
            }
        }
    }

    /**
     * A non-empty list shows the content with a title such as "课程评价 (12)" when totalCount is 12.
     * The button is hidden in class mode or once the user's own comment exists. An empty or
     * missing result goes to the empty page, yet both cases log "Success".
     */
    override fun showContentPage() {
        val data = viewModel.mVipCommentBean
        if (data != null && data.getList().size > 0) {
            super.showContentPage()
            commentCount = data.page.totalCount
            findViewById<TextView>(R.id.common_header_title).text = "课程评价"
            ViewUtils.appendColoredText(findViewById<TextView>(R.id.common_header_title),
                    getResources().getColor(R.color.black),
                    DensityUtil.dip2px(this,
                            16f), " (" + commentCount + ")")
            findViewById<FrameLayout>(R.id.add_comment_view)
                    .visibility = if (showClassComments || data.getMyComment() != null) View.GONE else View.VISIBLE
        } else {
            showCommentEmptyPage()
        }
        onEvent("MyCourseTab_CommentPage_loadDefaultResult", "Success")
    }

    /**
     * Keeps the base error page, but its retry action reruns the same load as the first one.
     */
    override fun showErrorPage() {
        super.showErrorPage()
        showErrorPage(View.OnClickListener {
            loadComments()
        })
        onEvent("MyCourseTab_CommentPage_loadDefaultResult", "Error")
    }

    /**
     * Class mode loads by course id only; lesson mode needs both the lesson and the course id.
     */
    private fun loadComments() {
        if (showClassComments )
            viewModel.refreshClassCommentData(courseId)
        else
            viewModel.refreshCommentData(lessonId,courseId)
    }

    /**
     * The 500 ms delay gives the dialog time to show before focus and the keyboard go to the edit
     * field.
     */
    private fun showEditDialog() {
        onEvent("MyCourseTab_CommentPage_ClickCommentButton")
        editDialog?.show()
        viewModel.handler.postDelayed(
                { KeyboardUtil.showKeyboard(dialogDatabinding?.myCommentEdit) }, 500)
    }

    private fun showAddCommentDialog() {

            // Setup runs through handler.post, so it waits until the current message is done. It
            // restores the cached draft for lessons and enables submit for it. It then stretches
            // the window to the display width, pins it to the bottom and ignores touches outside.
            editDialog = object : DatabindingDialog(this, R.style.match_parent_dialog) {
                override protected fun createLayout(): Int {
                    return R.layout.layout_detail_comment_dialog
                }

                override protected fun onCreateDatabinding(dataBinding: ViewDataBinding) {
                    viewModel.handler.post {
                        if (dataBinding is LayoutDetailCommentDialogBinding) {
                            dialogDatabinding = dataBinding
                            if (!showClassComments) {
                                val cache = viewModel.getCachedMyCommentEdit(lessonItem)
                                if (!TextUtils.isEmpty(cache)) {
                                    dataBinding.myCommentEdit.setText(cache)
                                    dataBinding.myCommentSubmit.isEnabled = true
                                }
                            }
                            val d = windowManager.defaultDisplay
                            val p = editDialog?.window?.attributes
                            p?.width = d.width
                            editDialog?.window?.attributes = p
                            editDialog?.window?.setGravity(Gravity.BOTTOM)
                            editDialog?.setCanceledOnTouchOutside(false)
                            dataBinding.cancelButton.setOnClickListener {
                                hideKeyboardAndDismiss(dataBinding.myCommentEdit)
                                onEvent("MyCourseTab_CommentPage_ClickCancelCommentButton")
                            }
                            // Submit is disabled while the request is sent, to block repeated
                            // sends. Without a network the dialog just closes and the text stays
                            // in the field.
                            dataBinding.myCommentSubmit.setOnClickListener {
                                if (NetworkUtils.isNetworkAvailable(this@VipCommentActivity)) {
                                    dataBinding.myCommentSubmit.isEnabled = false
                                    viewModel.addCommentToServer(lessonId, lessonItem, dataBinding.myCommentEdit.text.toString().trim())
                                } else {
                                    hideKeyboardAndDismiss(dataBinding.myCommentEdit)
                                }
                            }

                            dataBinding.myCommentEdit.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?,
                                                               start: Int,
                                                               count: Int,
                                                               after: Int) {

                                }

                                // Submit is enabled only when the trimmed text is non-empty, so "
                                // " keeps it disabled. Only non-blank trimmed text is saved as the
                                // draft for this lessonItem.
                                override fun onTextChanged(s: CharSequence?,
                                                           start: Int,
                                                           before: Int,
                                                           count: Int) {
                                    val content = s!!.toString()
                                    val hasComment = content.trim().isNotEmpty()
                                    dataBinding.myCommentSubmit.isEnabled = hasComment
                                    //缓存未提交的评论内容
                                    if (hasComment)
                                        viewModel.cacheMyCommentEdit(lessonItem,content.trim())
                                }

                                override fun afterTextChanged(s: Editable?) {
                                }
                            })
                        }
                    }
                }
            }

    }

    /**
     * The keyboard is hidden from the given view before the dialog is dismissed.
     */
    private fun hideKeyboardAndDismiss(view: View) {
        KeyboardUtil.hideKeyboard(view)
        editDialog?.dismiss()

    }

    /**
     * With a network, after 500 ms the title becomes "评价" and the add-comment layout is put into
     * the empty view at full display width, anchored to the stub's bottom. In lesson mode the
     * second child of its first child is revealed as a button that opens the editor. Without a
     * network, an error page with a reload action is shown instead.
     */
    private fun showCommentEmptyPage() {
        if (NetworkUtils.isNetworkAvailable(this, false)) {
            viewModel.handler.postDelayed({
                modifyTitle("评价")
                val display = window.windowManager.defaultDisplay
                val layoutParams = ConstraintLayout.LayoutParams(display.getWidth(),
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.bottomToBottom = R.id.library_empty_view_stub
                val view = addViewStubToEmptyView(R.layout.activity_vip_add_comment_layout,
                        layoutParams)
                if (!showClassComments) {
                (((view as ViewGroup).getChildAt(0) as ViewGroup)
                        .getChildAt(1) as ViewGroup)
                        .apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                showEditDialog()
                            }
                        }
                }
                showEmptyPage(R.string.frag_sell_lesson_comment_empty_message_down,
                        R.string.toast_dialog_no_message)
            }, 500)
        } else {
            showErrorPage(View.OnClickListener {
                onEvent("MyCourseTab_CommentPage_LoadFail_ClickReloadButton")
                loadComments()
            })
        }
    }



    /**
     * Class mode reads the "lesson_id" extra directly; lesson mode takes it from the serialized
     * lessonItem.
     */
    val lessonId: String?
        get() {
            return if (showClassComments) {
                intent.getStringExtra("lesson_id")
            }else {
                lessonItem.lessonId.toString()
            }
        }
    /**
     * Same split as lessonId: the "course_id" extra for classes, lessonItem.courseId for lessons.
     */
    val courseId: String?
        get() {
            return if (showClassComments) {
                intent.getStringExtra("course_id")
            }else {
                lessonItem.courseId.toString()
            }
        }

    /**
     * The "extra" item is read from the intent again on every access; it is not stored.
     */
    val lessonItem: LiveAndBackLessonItem
        get() {
            return intent.getSerializableExtra("extra") as LiveAndBackLessonItem
        }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    /**
     * Hiding the title calls modifyTitle with no text.
     */
    override fun hideTitle() {
        modifyTitle()
    }

    /**
     * For example, a commentCount of 5 gives "评价(5)", while 0 gives just "评价".
     */
    override fun showTitle() {
        modifyTitle("评价" + if(commentCount>0) "(" + commentCount + ")"
        else "")
    }
}
