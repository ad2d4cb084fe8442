/*
 * Lets the user choose a school and a major. Tapping either text view opens SearchActivity for a
 * result, using a search type and a request code. onActivityResult turns the returned SearchItem
 * into a School or a Major and stores it in the MajorViewModel scoped to the host activity.
 * Observers on those LiveData values then show the name and recheck the next button. The button is
 * enabled only when both names are non-empty, and tapping it hands control to the host activity
 * through Callback.
 */
package com.galtabex.vip.kotlin.major.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.isInvalidClick
import com.galtabex.vip.common.isNotNullAndNotEmpty
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.model.bean.Major
import com.galtabex.vip.kotlin.major.model.bean.School
import com.galtabex.vip.kotlin.major.model.bean.SearchItem
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import kotlinx.android.synthetic.main.select_collage_major_fragment.*

class SelectSchoolAndMajorFragment : BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel> {

    // Request codes tell onActivityResult which of the two selections a returned SearchItem fills.
    companion object {
        private const val REQUEST_CODE_SCHOOL = 1
        private const val REQUEST_CODE_MAJOR = 2
    }

    public override fun createViewModel(): MajorViewModel = ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)

    override fun initView(view: View?) {
        super.initView(view)

        textViewCollage.setOnClickListener {
            if (it.isInvalidClick()) {
                return@setOnClickListener
            }

            // search type 1: school
            SearchActivity.startForResult(this, 1, REQUEST_CODE_SCHOOL)
        }

        textViewMajor.setOnClickListener {
            if (it.isInvalidClick()) {
                return@setOnClickListener
            }

            // search type 3: major
            SearchActivity.startForResult(this, 3, REQUEST_CODE_MAJOR)
        }

        // If the host activity does not implement Callback, the safe cast yields null and the
        // click does nothing.
        buttonNext.setOnClickListener {
            (activity as? Callback)?.onCollageAndMajorSelected()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()

        // Both observers share this check. A missing school or major counts as an empty name, so
        // picking only a school leaves the button disabled.
        fun checkNextButtonStatus() {
            buttonNext.isEnabled = (viewModel.school.value?.name ?: "").isNotNullAndNotEmpty() && (viewModel.major.value?.name ?: "").isNotNullAndNotEmpty()
        }

        // The fragment is the lifecycle owner, so a value already held by the activity-scoped
        // ViewModel is delivered when the observer becomes active. A recreated view then shows
        // earlier picks.
        viewModel.school.observe(this, Observer<School?> {
            textViewCollage.text = it?.name
            checkNextButtonStatus()
        })

        viewModel.major.observe(this, Observer<Major?> {
            textViewMajor.text = it?.name
            checkNextButtonStatus()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed searches leave the current selection unchanged.
        if (resultCode != Activity.RESULT_OK) return

        // A successful result must carry a SearchItem under "extra". The cast is non-nullable, so
        // missing data throws here.
        val searchItem = data?.extras?.get("extra") as SearchItem

        // Assigning the LiveData value triggers the matching observer in init. Unknown request
        // codes are ignored.
        when (requestCode) {
            REQUEST_CODE_SCHOOL -> viewModel.school.value = School(searchItem.code, searchItem.name)
            REQUEST_CODE_MAJOR -> viewModel.major.value = Major(searchItem.code, searchItem.name)
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.select_collage_major_fragment
    }

    override fun createFragmentDelegate(): SelectSchoolAndMajorFragment {
        return this
    }

    // Implemented by the host activity to move on once both a school and a major are chosen.
    interface Callback {
        fun onCollageAndMajorSelected()
    }
}
