/*
 * Shows a summary of the major choices that other screens have already stored in a MajorViewModel
 * scoped to the host activity, and lets the user go back or submit. initView writes the schools,
 * subject, degree and cities into text views, using an undecided label where a choice is missing.
 * Commit checks the network, shows a loading message, and then observes submitResult. The outcome
 * is sent to the host activity through Callback.
 */
package com.galtabex.vip.kotlin.major.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.file.ProgressDialogHelper
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import com.galtabex.vip.kotlin.vipClass.dialog.DialogToast

class ConfirmSelectMajorFragment : BaseKcFragment<MajorViewModel>(),
    BaseFragment.FragmentDelegate<MajorViewModel> {

    override fun createFragmentDelegate(): ConfirmSelectMajorFragment {
        return this
    }

    override fun createViewModel(): MajorViewModel {
        // The activity scope lets this fragment read what sibling fragments chose; activity!!
        // throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.confirm_select_major_fragment
    }

    override fun isDatabindingInflate(): Boolean {
        return true
    }

    override fun initView(view: View?) {
        super.initView(view)

        // A null or empty list shows the undecided label; schools named "X" and "Y" show "X、Y".
        requireView().findViewById<TextView>(R.id.textViewTargetSchool).text =
            if (viewModel.targetSchools.value?.isEmpty() != false) "还没想好"
            else (viewModel.targetSchools.value ?: emptyList()).joinToString("、") {
                it.name
            }
        // Shown as "category-name"; category!! throws if the chosen subject has no category.
        requireView().findViewById<TextView>(R.id.textViewTargetSubject).text =
            if (viewModel.targetSubject.value == null) getString(R.string.confirm_target_subject, "还没想好")
            else getString(
                R.string.confirm_target_subject,
                viewModel.targetSubject.value!!.category!!.name + "-" + viewModel.targetSubject.value!!.name
            )
        requireView().findViewById<TextView>(R.id.textViewAcademicDegree).text =
            if (viewModel.degree.value == null) getString(R.string.confirm_academic_degree, "还没想好")
            else getString(R.string.confirm_academic_degree, viewModel.degree.value?.name)


        // Unlike the other fields, this has no fallback label: a null or empty list gives an empty
        // text.
        requireView().findViewById<TextView>(R.id.textViewCity).text =
            (viewModel.cityList.value ?: emptyList()).joinToString("、") {
                it.name
            }
        // The safe cast means a host that does not implement Callback makes the button do nothing.
        requireView().findViewById<TextView>(R.id.buttonBack).setOnClickListener {
            (activity as? Callback)?.onBackViewClick()
        }
        fun submit() {
            // The observer is bound to this fragment's lifecycle, and dismissLoadingDialog runs on
            // every emission. A non-null result completes the commit, and null shows the failure
            // dialog.
            viewModel.submitResult.observe(this, Observer {
                dismissLoadingDialog()
                if (it != null) {
                    (activity as? Callback)?.onCommitCompleted()
                } else {
                    DialogToast.show(fragmentManager!!, R.layout.dialog_submit_profile_fail)
                }
            })
        }
        requireView().findViewById<TextView>(R.id.buttonCommit).run {
            setOnClickListener {
                // When offline the click returns quietly, with no message and no submit.
                if (!NetworkUtils.isNetworkAvailable(this@ConfirmSelectMajorFragment.context)) return@setOnClickListener
                ProgressDialogHelper.showLoadingMessage(this@ConfirmSelectMajorFragment.context, "提交中...")
                submit()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
    }


    /**
     * The host activity implements this to learn about back taps and a successful commit.
     */
    interface Callback {
        fun onBackViewClick()
        fun onCommitCompleted()
    }
}
