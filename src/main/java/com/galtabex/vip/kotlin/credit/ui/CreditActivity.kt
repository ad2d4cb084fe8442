/*
 * Shows a class's credit score together with its change history. The score comes straight from an
 * intent extra. The records are loaded through CreditViewModel using the class id extra, and the
 * view model's UI action switches the page between loading, content and error states. The list
 * itself lives in a CreditFragment placed in the container.
 */
package com.galtabex.vip.kotlin.credit.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.UiAction
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.credit.CreditViewModel

/**
 * 班级积分：当前积分（满分 100）和积分变动记录
 *
 * extras: class_id 班级 id，[CREDIT_COUNT] 当前积分
 */
class CreditActivity : AbsKCActivity<CreditViewModel>() {

    companion object {
        const val CREDIT_COUNT = "credit_count"
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<CreditViewModel> {
        return object : BaseActivity.ActivityDelegate<CreditViewModel> {
            override fun getViewModelClazz(): Class<CreditViewModel> = CreditViewModel::class.java

            override fun getContentId(): Int = R.layout.activity_vip_academic_credit

            override fun init(savedInstanceState: Bundle?) {
                // A missing extra shows a score of 0.
                viewModel.credit.set(intent.getIntExtra(CREDIT_COUNT, 0))
                viewModel.getUiAction().observe(this@CreditActivity, Observer {
                    when (it) {
                        UiAction.LOADING -> showLoadingPage()
                        UiAction.SUCCESS -> showContentPage()
                        // The error page's retry runs the same load again, using the class id from
                        // the intent.
                        UiAction.FAILED -> showErrorPage(View.OnClickListener { loadCredits() })
                        // The UI action is nullable, so an explicit null branch is needed for the
                        // when to cover every case.
                        null -> {
                        }
                    }
                })
                // After recreation the fragment manager has already restored the fragment, so this
                // check keeps it from being added twice.
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    supportFragmentManager.beginTransaction().add(R.id.fragment_container, CreditFragment()).commit()
                }
                loadCredits()
            }
        }
    }

    private fun loadCredits() {
        // A missing class_id is sent as 0.
        viewModel.loadData(intent.getIntExtra("class_id", 0))
    }
}
