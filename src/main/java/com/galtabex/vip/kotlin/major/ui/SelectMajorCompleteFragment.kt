/*
 * Final step of the major selection flow. It shows its content page at once. Its next button
 * closes the host activity and opens MyMajorInformationActivity, passing the class id read from
 * the MajorViewModel that is scoped to the host activity.
 */
package com.galtabex.vip.kotlin.major.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import kotlinx.android.synthetic.main.select_major_complete_fragment.*

class SelectMajorCompleteFragment : BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel>{

    // The ViewModel is scoped to the host activity, so this fragment gets the same MajorViewModel
    // instance as any other fragment in that activity that asks for it; activity!! throws if the
    // fragment is detached.
    override public fun createViewModel(): MajorViewModel = ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        buttonNext.setOnClickListener {
            // The host activity is finished before the next screen starts, so the user does not
            // return to the selection flow with the back button.
            activity?.finish()
            val intent = Intent(context, MyMajorInformationActivity::class.java)
            intent.putExtra("class_id",this.viewModel.getClassId())
            startActivity(intent)          }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.select_major_complete_fragment
    }

    override fun createFragmentDelegate(): SelectMajorCompleteFragment {
        return this
    }
}
