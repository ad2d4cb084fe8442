/*
 * Shows a read-only summary of knowledge points passed in through the launch intent, lets the user
 * submit which ones were marked reviewed, and then opens a completion screen. The submit button
 * sends the reviewed ids to the view model, and the observed submit result either reports failure
 * or starts KnowledgeCompleteActivity with request code 7. When that screen returns, this activity
 * passes its result code, and on success the counts, back to its own caller and finishes. Back
 * presses, including the review button, go through a confirmation dialog instead of leaving
 * directly.
 */
package com.galtabex.vip.knowledge.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.knowledge.model.bean.Knowledge
import com.galtabex.vip.knowledge.model.bean.SubmitResult
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.knowledge_commit_activity.*

class KnowledgeCommitActivity : AbsKCActivity<KnowledgeViewModel>(), BaseActivity.ActivityDelegate<KnowledgeViewModel> {

    // Each id is read lazily from the launch intent and becomes 0 when the extra is absent.
    private val classId by lazy { intent.getIntExtra("class_id", 0) }
    private val lessonId by lazy { intent.getIntExtra("lesson_id", 0) }
    private val courseId by lazy { intent.getIntExtra("course_id", 0) }
    private lateinit var adapter: MultiTypeRecyclerViewAdapter<Knowledge>

    /**已掌握的知识点数量*/
    private var reviewedCount: Int = 0
    /**知识点总数*/
    private var totalCount: Int = 0
    // Created on the first back press and reused for every later one.
    private var confirmTipDialog: CommonConfirmTipDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(getString(R.string.review_knowledge))

        setBackButtonVisible(false)
        showContentPage()

        // Routed through onBackPressed so this button shows the same confirmation dialog rather
        // than finishing at once.
        bt_review.setOnClickListener {
            onBackPressed()
        }
        bt_commit.setOnClickListener {
            // With no network the click returns before the loading dialog is shown, so no dialog
            // is left open.
            if (!NetworkUtils.isNetworkAvailable(this, true)) return@setOnClickListener
            showLoadingDialog(R.string.dialog_submit_message)
            // Collects reviewed ids as a comma list: reviewed ids 3 and 5 give "3,5," and
            // removeSuffix trims it to "3,5"; with none reviewed an empty string is sent.
            val sb = StringBuilder()
            getKnowledgeListResult()?.forEach {
                if (it.reviewed) {
                    sb.append(it.id.toString() + ",")
                }
            }
            viewModel.submitReviewedKnowledge(lessonId, classId, courseId, sb.toString().removeSuffix(","))
        }

        // A null result is treated as a failed submit; either way the loading dialog is dismissed
        // first.
        viewModel.submitResult.observe(this, Observer<SubmitResult?> {
            if (it != null) {
                dismissLoadingDialog()

                // Counts are stored in fields so onActivityResult can return them later; for 4
                // items with 3 reviewed, reviewedCount is 3 and totalCount is 4.
                val items = getKnowledgeListResult() ?: emptyList()
                //计算已掌握数量
                reviewedCount = 0
                totalCount = items.size
                items.forEach { if (it.reviewed) reviewedCount++ }

                // Request code 7 must match the branch in onActivityResult.
                ActivityNavigator.startActivityForResult(this@KnowledgeCommitActivity, KnowledgeCompleteActivity::class.java, Bundle().also {
                    it.putInt("KEY_REVIEWED_COUNT", reviewedCount)
                    it.putInt("KEY_TOTAL_COUNT", totalCount)
                }, 7)
            } else {
                dismissLoadingDialog()
                ToastUtil.showWarningToastText("提交失败")
            }
        })

        adapter = object : MultiTypeRecyclerViewAdapter<Knowledge>(recyclerView) {
            override fun getItemFactory(): RecyclerDelegate<Knowledge> {
                return object : RecyclerDelegate<Knowledge> {
                    override val itemLayoutResId: Int
                        get() = R.layout.knowledge_commit_list_item

                    /**
                     * The status icon depends only on the item's reviewed flag.
                     */
                    override fun onBindItem(view: View, data: Knowledge, position: Int) {
                        view.findViewById<TextView>(R.id.tv_name).apply { text = data.name }
                        val imgRes =
                                if (data.reviewed) R.drawable.ic_knowledge_point_mastery else R.drawable.ic_knowledge_point_doubt
                        view.findViewById<ImageView>(R.id.iv_status).apply { setImageResource(imgRes) }
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Rows and header are both built from the same intent list, so the header total always
        // equals the row count.
        adapter.setItems(getKnowledgeListResult() ?: emptyList())
        adapter.setHeader(getKnowledgeListResult() ?: emptyList(), object : RecyclerDelegate<List<Knowledge>> {
            override val itemLayoutResId: Int
                get() {
                    return R.layout.knowledge_commit_fragment_header_view
                }

            override fun onBindItem(view: View, data: List<Knowledge>, position: Int) {
                var count = 0
                data.forEach { if (it.reviewed) count++ }
                // For 2 reviewed out of 5 this reads "已掌握2/5个知识点".
                view.findViewById<TextView>(R.id.tv_content).text = "已掌握${count}/${data.size}个知识点"
            }
        })
    }

    // Confirming sets RESULT_CANCELED and finishes; cancelling only dismisses. The click listener
    // is set again on each press.
    override fun onBackPressed() {
        if (confirmTipDialog == null) {
            confirmTipDialog = CommonConfirmTipDialog(this)
        }
        confirmTipDialog?.let {
            it.show()
            it.setTitle(R.color.black, R.string.restart_review_knowledge, 18)
            it.setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
            it.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
            it.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                override fun confirmClick() {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                override fun cancleClick() {
                    it.dismiss()
                }
            })
        }
    }

    // The completion screen's result code is passed on unchanged, but the counts are attached only
    // for RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            7 -> {
                val intent = Intent()
                if (resultCode == Activity.RESULT_OK) {
                    intent.putExtra("KEY_TOTAL_COUNT", this.totalCount)
                    intent.putExtra("KEY_REVIEWED_COUNT", this.reviewedCount)
                }
                setResult(resultCode, intent)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    // The list is read fresh from the intent on every call; it is null when the extra is missing
    // or is not an ArrayList.
    private fun getKnowledgeListResult(): ArrayList<Knowledge>? {
        return (intent?.getSerializableExtra("extra")
                as? ArrayList<Knowledge>)
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun getContentId(): Int {
        return R.layout.knowledge_commit_activity
    }

    // The activity acts as its own delegate, supplying its layout and view model class to the base
    // class.
    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<KnowledgeViewModel> {
        return this
    }

    override fun getViewModelClazz(): Class<KnowledgeViewModel> {
        return KnowledgeViewModel::class.java
    }
}
