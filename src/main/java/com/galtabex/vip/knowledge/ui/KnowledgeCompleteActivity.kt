/*
 * Shows the outcome of a knowledge review as reviewed count over total count, both read from the
 * launching intent, and picks a suggestion text and status image by whether every point was
 * reviewed. The finish button is the only way out, since back is ignored, so the caller receives
 * RESULT_OK whenever this screen closes itself.
 */
package com.galtabex.vip.knowledge.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity

/**
 * 用来展示复习知识点结果的界面
 */
class KnowledgeCompleteActivity : AbsKCActivity<KnowledgeViewModel>(), BaseActivity.ActivityDelegate<KnowledgeViewModel> {
    companion object {
        const val KEY_REVIEWED_COUNT = "KEY_REVIEWED_COUNT"
        const val KEY_TOTAL_COUNT = "KEY_TOTAL_COUNT"
    }

    override fun getViewModelClazz(): Class<KnowledgeViewModel> {
        return KnowledgeViewModel::class.java
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<KnowledgeViewModel> {
        return this
    }

    override fun getContentId(): Int {
        return R.layout.knowledge_complete_activity
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        modifyTitle(getString(R.string.review_knowledge))
        setBackButtonVisible(false)
        // Missing extras default to 0, so a launch without them shows "0/0" and takes the
        // all-reviewed branch, because 0 >= 0.
        val reviewedCount = intent.getIntExtra(KEY_REVIEWED_COUNT, 0)
        val totalCount = intent.getIntExtra(KEY_TOTAL_COUNT, 0)
        val tv_number = findViewById<TextView>(R.id.tv_number)
        tv_number.text = "$reviewedCount/$totalCount"
        // For example 5/5 or 6/5 gets the mastered text and image, while 3/5 gets the not-complete
        // pair.
        if (reviewedCount >= totalCount) {
            findViewById<TextView>(R.id.tv_suggest).text = "太棒啦！不过也要多做练习巩固一下哟~"
            findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_knowledge_point_master)
        } else {
            findViewById<TextView>(R.id.tv_suggest).text = "未掌握全部知识点，建议再去听听回放"
            findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_knowledge_point_master_no_complete)
        }
        val bt_finish = findViewById<TextView>(R.id.bt_finish)
        // Setting the result before finish() is what lets the starting screen see RESULT_OK in its
        // onActivityResult.
        bt_finish.setOnClickListener { v ->
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Not calling super keeps the back key from closing the screen, so the button above is the
     * only exit.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
