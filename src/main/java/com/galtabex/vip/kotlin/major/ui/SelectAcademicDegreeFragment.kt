/*
 * Asks for the master's degree type before majors are filtered, keeping the choice in the degree
 * value of a MajorViewModel scoped to the host activity. Checking a radio stores the matching
 * Degree constant and enables buttonNext. "Not decided" clears both radios, sets the degree to
 * null and moves on. Both paths notify the activity only if it implements Callback.
 */
package com.galtabex.vip.kotlin.major.ui

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.model.bean.Degree
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import kotlinx.android.synthetic.main.select_academic_degree_fragment.*

/**
 * 开始筛选专业之前，首先选择学位
 */
class SelectAcademicDegreeFragment: BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel> {

    companion object {
        /**
         * init compares the stored degree with these constants using ==, so the equals of Degree
         * decides the match.
         */
        val PROFESSIONAL_DEGREE = Degree(1, "专业硕士")
        val ACADEMIC_DEGREE = Degree(2, "学术硕士")
    }

    interface Callback {
        fun onAcademicDegreeSelected()
    }

    override fun initView(view: View?) {
        super.initView(view)

        radioGroupAcademicDegree.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                com.linglukaoyan.R.id.radioAcademicMaster -> {
                    viewModel.degree.value = ACADEMIC_DEGREE
                }

                com.linglukaoyan.R.id.radioProfessionalMaster -> {
                    viewModel.degree.value = PROFESSIONAL_DEGREE
                }
            }

            buttonNext.isEnabled = true
        }

        textViewNotDecided.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textViewNotDecided.setOnClickListener {
            radioProfessionalMaster.isChecked = false
            radioAcademicMaster.isChecked = false

            // Set after the radios are cleared, so null is what remains even if clearing them
            // fires the change listener.
            viewModel.degree.value = null

            (activity as? Callback)?.onAcademicDegreeSelected()
        }

        buttonNext.setOnClickListener {
            (activity as? Callback)?.onAcademicDegreeSelected()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()

        // Restores a degree chosen earlier; a null or unmatched degree leaves both radios
        // unchecked.
        viewModel.degree.value?.let { academicDegree ->
            if (academicDegree == PROFESSIONAL_DEGREE) {
                radioProfessionalMaster.isChecked = true
            } else if (academicDegree == ACADEMIC_DEGREE) {
                radioAcademicMaster.isChecked = true
            }
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.select_academic_degree_fragment
    }

    override fun createViewModel(): MajorViewModel {
        // Activity scope shares one MajorViewModel with the activity's other fragments; the !!
        // throws if the fragment is detached.
        return ViewModelProviders.of(activity!!)[MajorViewModel::class.java]
    }

    override fun createFragmentDelegate(): SelectAcademicDegreeFragment {
        return this
    }
}
