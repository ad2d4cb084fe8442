/*
 * Shows a course's study-management panel with four tappable rows that open the credit,
 * my-question, homework and knowledge-review screens, plus a new-homework badge. The view model
 * belongs to the hosting VipClassActivity, so this fragment and the activity work on the same
 * course bean and homework flag. Each click handler reads the bean when it is tapped, not when the
 * fragment is set up.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseInvisible as setVisibleOrInvisible
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity
import com.galtabex.vip.knowledge.ui.KnowledgeListActivity
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.credit.ui.CreditActivity
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel
import com.galtabex.vip.myquestion.view.MyQuestionActivity

class StudyManageFragment : BaseKcFragment<VipClassViewModel>() {
    override fun isDatabindingInflate() = true

    override fun createFragmentDelegate() = object : BaseFragment.FragmentDelegate<VipClassViewModel> {
        override fun getItemLayoutResId() = R.layout.vip_class_study_manage_fragment
        override fun createViewModel(): VipClassViewModel =
            (activity as VipClassActivity).viewModel

        override fun init(savedInstanceState: Bundle?) {
            // The bean is only observed here; changes need no handling.
            viewModel.bean.observe(this@StudyManageFragment, Observer { })

            requireView().findViewById<RelativeLayout>(R.id.credit_view).setOnClickListener {
                // If the bean has not loaded yet, the credit screen still opens, but with null
                // extras.
                val bean = viewModel.bean.value
                val intent = Intent(activity, CreditActivity::class.java)
                intent.putExtra("class_id", bean?.courseId)
                intent.putExtra(CreditActivity.CREDIT_COUNT, bean?.creditCount)
                intent.putExtra("class_pic_url", bean?.picSquare)
                startActivity(intent)
            }

            requireView().findViewById<RelativeLayout>(R.id.myQuestionLayout).setOnClickListener {
                // Unlike the credit row, this row and the two below do nothing while the bean is
                // null.
                viewModel.bean.value?.run {
                    ActivityNavigator.startActivity(activity, MyQuestionActivity::class.java, Bundle().apply {
                        putInt("class_id", courseId)
                    })
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.myHomeworkLayout).setOnClickListener {
                viewModel.bean.value?.run {
                    ActivityNavigator.startActivityForResult(activity, MyHomeWorkListActivity::class.java, Bundle().apply {
                        // The homework screen gets the class id as a String, while the question
                        // and knowledge screens get it as an Int, so each receiver must read it
                        // with the matching getter.
                        putString("class_id", courseId.toString())
                        putString("md5", taskIdsMd5)
                    }, 7)
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.knowledge_review)
                .setOnClickListener {
                    viewModel.bean.value?.run {
                        ActivityNavigator.startActivity(context, KnowledgeListActivity::class.java, Bundle().apply {
                            putInt("class_id", courseId)
                        })
                    }
                }

            viewModel.hasNewHomework.observe(this@StudyManageFragment, Observer {
                // A null flag is skipped, so the badge keeps whatever visibility it last had.
                it?.run {
                    val hasNew = requireView().findViewById<TextView>(R.id.homework_has_new)
                    hasNew.setVisibleOrInvisible(this)
                }
            })
        }
    }
}
