/*
 * Asks whether the user has learned math and reports the answer, 0 or 1, to the host activity. The
 * view model is shared with the host activity. The radio group records the choice and enables the
 * next button, and a tap on the button passes the choice to the host if the host implements
 * Callback.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel

class EditMathFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel>{

    /**
     * The host activity implements this to receive the answer: 0 for not learned, 1 for learned.
     */
    interface Callback{
        fun onEditMathCompleted(learned : Int)
    }

    override fun createViewModel(): ProfileViewModel {
        // Activity scope gives the same ProfileViewModel instance as the host activity. activity!!
        // throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)
    }

    override fun createFragmentDelegate(): EditMathFragment {
        return this
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Captured by both listeners below, so the button click sends the most recent radio
        // choice.
        var learned = 0
        // If the host activity does not implement Callback, the safe cast yields null and a tap
        // does nothing.
        requireView().findViewById<TextView>(R.id.buttonNext).setOnClickListener {
            (activity as? Callback)?.onEditMathCompleted(learned)
        }
        // A checked id other than the two radios leaves learned unchanged, but the next button is
        // still enabled.
        requireView().findViewById<RadioGroup>(R.id.radioGroupLearned).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioDoNotLearned){
                learned = 0
            }else if (checkedId == R.id.radioLearned){
                learned = 1
            }
            requireView().findViewById<TextView>(R.id.buttonNext).isEnabled = true
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.fragment_edit_math
    }
}
