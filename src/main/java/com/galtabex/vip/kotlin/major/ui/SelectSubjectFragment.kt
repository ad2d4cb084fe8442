/*
 * Lets the user pick one target subject, or mark it as not decided, and stores the choice in a
 * MajorViewModel that belongs to the host activity. Picking starts SelectTargetSubjectActivity for
 * a result. An OK result writes the returned FirstSubject into targetSubject. The observer set up
 * in init then shows the subject's text and enables buttonNext. Both the next button and the
 * not-decided link hand control back through the activity's Callback, if the activity implements
 * it.
 */
package com.galtabex.vip.kotlin.major.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.isInvalidClick
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import kotlinx.android.synthetic.main.select_subject_fragment.*

class SelectSubjectFragment : BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel> {
    companion object {
        private const val REQUEST_CODE_SUBJECT = 1
    }

    override fun createFragmentDelegate(): SelectSubjectFragment {
        return this
    }

    override fun createViewModel(): MajorViewModel {
        // The ViewModel is scoped to the activity, so SelectTargetSchoolFragment in the same
        // activity sees the same state; the call throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)
    }

    override fun initView(view: View?) {
        super.initView(view)

        textViewTargetSubject.setOnClickListener {
            if (it.isInvalidClick()) {
                return@setOnClickListener
            }

            startActivityForResult(Intent(context, SelectTargetSubjectActivity::class.java), REQUEST_CODE_SUBJECT)
        }
        textViewNotDecided.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Setting null makes the observer disable buttonNext, but the label keeps the last
                // subject, because the observer only writes text for non-null values.
                viewModel.targetSubject.value = null

                (activity as? Callback)?.onSubjectSelected()
            }
        }
        buttonNext.apply {
            setOnClickListener {
                (activity as? Callback)?.onSubjectSelected()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        viewModel.targetSubject.observe(this, Observer { targetSubject ->
            if (targetSubject != null) {
                // A null category shows as the word "null" before the dash.
                textViewTargetSubject.text = "${targetSubject.category?.name} — ${targetSubject.name}"
            }
            buttonNext.isEnabled = targetSubject != null
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        viewModel.targetSubject.apply {
            // The elvis return leaves onActivityResult, so a missing extra or one that is not a
            // FirstSubject keeps the old value; the request code is not checked, so any OK result
            // is read.
            value = data?.getSerializableExtra("extra") as? FirstSubject ?: return
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.select_subject_fragment
    }

    interface Callback {
        fun onSubjectSelected()
    }
}
