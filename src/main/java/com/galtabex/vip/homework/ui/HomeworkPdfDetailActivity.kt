/*
 * Shows a homework PDF in a preview fragment whose URL comes from the launching intent, and lets
 * the user go on to submit work. The fragment reports back through two callbacks. When loading
 * finishes, the submit button is shown only if loading succeeded and state_tag is 0 or 1. When the
 * file is downloaded, the title bar's share icon gets a click action that opens the file in
 * another app. A RESULT_OK from the submit screen is passed back to this activity's caller before
 * it closes.
 */
package com.galtabex.vip.homework.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.homework.vm.HomeworkViewModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.reviewpdf.ui.PdfReviewFragment
import com.galtabex.vip.reviewpdf.ui.PdfShareHelper
import java.io.File

/**
 * 课程作业PDF查看页，预览使用PdfReviewFragment。
 */
class HomeworkPdfDetailActivity : AbsKCActivity<HomeworkViewModel>(),
        BaseActivity.ActivityDelegate<HomeworkViewModel>, PdfReviewFragment.Callback {
    /**
     * The fragment is built lazily from the "url" extra, so it is created only when init first
     * adds it.
     */
    private val pdfReviewFragment by lazy { PdfReviewFragment.Factory.newInstance(intent.getStringExtra("url")) }
    private val homeworkId by lazy { intent.getIntExtra("task_id", -1) }
    private val homeworkTitle by lazy { intent.getStringExtra("homework_title") }
    /**
     * A missing extra falls back to -1, which keeps the submit button hidden.
     */
    private val stateTag by lazy { intent.getIntExtra("state_tag", -1) }
    private val title by lazy { intent.getStringExtra("title") }

    override fun getContentId(): Int  = R.layout.homework_pdf_detail_activity

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun getViewModelClazz(): Class<HomeworkViewModel> {
        return HomeworkViewModel::class.java
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<HomeworkViewModel> {
        return this
    }

    override fun init(savedInstanceState: Bundle?) {

        modifyTitle(title)

        updateTitleInfo()
        modifyTitleInfo()
        // Skips adding a second fragment when the container already holds one, for example after
        // the activity is recreated.
        if (supportFragmentManager.findFragmentById(R.id.pdf_view) == null) {
            supportFragmentManager.beginTransaction().add(R.id.pdf_view, pdfReviewFragment).commit()
        }

        // Request code 7 here must match the check in onActivityResult.
        findViewById<TextView>(R.id.btn_commit).setOnClickListener { _ ->
            ActivityNavigator.startActivityForResult(this@HomeworkPdfDetailActivity, AddHomeworkActivity::class.java, Bundle().apply {
                putInt("task_id", homeworkId)
                putString("title", homeworkTitle)
            }, 7)
        }
        showContentPage()
    }

    override fun onPdfLoadComplete(success: Boolean) {
        // Example: success true with stateTag 2 still gives GONE; only 0 or 1 show the button.
        findViewById<TextView>(R.id.btn_commit).setVisibleOrGone(success && (stateTag in 0..1))
    }

    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        titleInfo.run {
            setShareIcon(R.drawable.pdf_open_with_other_app)
            // The share icon gets its click action later, in onPdfDownloaded.
            setShareVisible(true)
        }
        return titleInfo
    }

    override fun onPdfDownloaded(file: File) {
        findViewById<ImageView>(R.id.share).setOnClickListener {
            PdfShareHelper.openWithOtherApp(this@HomeworkPdfDetailActivity, file)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
