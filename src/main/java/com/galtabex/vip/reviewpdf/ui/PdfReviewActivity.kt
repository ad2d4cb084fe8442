/*
 * Shows the PDF named by the intent's "url" extra in a PdfReviewFragment, under the title from the
 * "title" extra, and receives the fragment's callbacks. The title bar's share icon becomes an
 * open-with-another-app button. It does nothing until the fragment reports a downloaded file.
 */
package com.galtabex.vip.reviewpdf.ui

import android.os.Bundle
import android.widget.ImageView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import java.io.File

class PdfReviewActivity : AbsKCActivity<NullViewModel>(), BaseActivity.ActivityDelegate<NullViewModel>, PdfReviewFragment.Callback {
    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<NullViewModel> {
        // The activity serves as its own delegate and supplies its layout, view model class and
        // setup.
        return this
    }

    override fun getContentId(): Int {
        return R.layout.pdf_review_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(getMyTitle())
        modifyTitleInfo()

        val fragmentManager = supportFragmentManager

        // A fragment restored after recreation is kept, which prevents a second copy from stacking
        // over it.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = PdfReviewFragment.newInstance(getUrl(), true)
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container, fragment)
            fragmentTransaction.commit()
        }
        showContentPage()
    }

    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    /**
     * The load result is ignored, so a failed load leaves the page unchanged.
     */
    override fun onPdfLoadComplete(success: Boolean) {

    }

    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        // The icon is visible from the start, but it only gets a click listener in
        // onPdfDownloaded.
        titleInfo.setShareIcon(R.drawable.pdf_open_with_other_app)
        titleInfo.setShareVisible(true)
        return titleInfo
    }

    override fun onPdfDownloaded(file: File) {
        // Each call replaces the previous listener, so the button always opens the most recently
        // downloaded file.
        findViewById<ImageView>(R.id.share).setOnClickListener { PdfShareHelper.openWithOtherApp(this@PdfReviewActivity, file) }
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    private fun getMyTitle() = getIntent().getStringExtra("title")

    private fun getUrl(): String {
        return getIntent().getStringExtra("url")
    }
}
