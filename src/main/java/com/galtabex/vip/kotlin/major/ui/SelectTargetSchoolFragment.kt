/*
 * Keeps an ordered list of target schools in the activity-scoped MajorViewModel and shows it
 * through TargetSchoolAdapter. Tapping a row saves its index in currentPosition and opens
 * SearchActivity for a result. The returned SearchItem becomes a TargetSchool that replaces that
 * row or is appended. Every change copies the list and assigns it back to targetSchools. The
 * observer then refills the adapter and sets whether buttonNext is enabled. currentPosition is
 * saved with the instance state, so a result that arrives after the fragment is recreated still
 * goes to the row the user tapped.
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
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.adapter.BaseAdapter
import com.galtabex.vip.kotlin.major.adapter.TargetSchoolAdapter
import com.galtabex.vip.kotlin.major.model.bean.SearchItem
import com.galtabex.vip.kotlin.major.model.bean.TargetSchool
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.select_target_collage_fragment.*

class SelectTargetSchoolFragment : BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel> {
    companion object {
        private const val REQUEST_CODE_SCHOOL = 1

        private const val KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION"
    }

    override fun createFragmentDelegate(): SelectTargetSchoolFragment {
        return this
    }

    override fun createViewModel(): MajorViewModel {
        return ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)
    }

    private var currentPosition = 0
    private val adapter by lazy { TargetSchoolAdapter(object : BaseAdapter.Callback<TargetSchool> {
        override fun onItemDelete(item: TargetSchool, position: Int) {
            viewModel.targetSchools.apply {
                // Assigning a new list, rather than changing the old one in place, is what makes
                // LiveData notify the observer; remove drops only the first element equal to item.
                value = (value ?: emptyList()).toMutableList().apply {
                    remove(item)
                }
            }
        }

        override fun onItemClick(item: TargetSchool, position: Int) {
            currentPosition = position
            SearchActivity.startForResult(
                this@SelectTargetSchoolFragment,
                2,
                REQUEST_CODE_SCHOOL
            )
        }
    }) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
    }

    override fun initView(view: View?) {
        super.initView(view)

        textViewNotDecided.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // The old list is emptied in place and then replaced, so the observer runs once
                // with an empty list and disables buttonNext.
                viewModel.targetSchools.value?.clear()

                viewModel.targetSchools.value = arrayListOf()

                (activity as? Callback)?.onTargetCollageSelected()
            }
        }
        buttonNext.apply {
            setOnClickListener {
                (activity as? Callback)?.onTargetCollageSelected()
            }
        }
        recyclerView.apply {
            adapter = this@SelectTargetSchoolFragment.adapter
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        viewModel.targetSchools.observe(this, Observer { targetCollages ->
            adapter.data = targetCollages?.toMutableList() ?: arrayListOf()
            buttonNext.isEnabled = !(viewModel.targetSchools.value.isNullOrEmpty() )
        })

        if (savedInstanceState != null) {
            // Restored after the observer is registered, which is before any pending result is
            // delivered.
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Any result without a SearchItem extra returns without touching the list.
        val selectSchool = data?.getSerializableExtra("extra") as? SearchItem ?: return
        viewModel.targetSchools.apply {
            value = (value ?: emptyList()).toMutableList().apply {
                TargetSchool(selectSchool.code, selectSchool.name).let { targetSchool ->
                    if (contains(targetSchool)) {
                        ToastUtil.showWarningToastText("院校不能重复选择")
                    } else {
                        // For example, with three schools, tapping row 1 replaces index 1, while a
                        // currentPosition of 3 or more appends a fourth school.
                        if (currentPosition >= size) {
                            add(targetSchool)
                        } else {
                            set(currentPosition, targetSchool)
                        }

                        buttonNext.isEnabled = true
                    }
                }
            }
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.select_target_collage_fragment
    }

    interface Callback {
        fun onTargetCollageSelected()
    }
}
