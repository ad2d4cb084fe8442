/*
 * Shows the exam subjects from an activity-scoped PreOrderViewModel as list rows of up to three
 * radio options, and stores each subject's chosen course in that shared view model. Each emission
 * of examSubjectsLiveData builds a new adapter, and each row bind records the selections and
 * refreshes whether the next button is enabled. The next button then hands over to
 * PreOrderActivity, which opens the user fragment or the pay fragment depending on the view
 * model's isAddAddress. Because the view model comes from the activity, the other pre-order
 * fragments see the same selections.
 */
package com.galtabex.vip.kotlin.order.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.order.vm.PreOrderViewModel
import com.galtabex.vip.mall.bean.ExamSubject
import kotlinx.android.synthetic.main.pre_order_select_course_fragment.*

class PreOrderSelectCourseFragment : BaseKcFragment<PreOrderViewModel>() {

    // Assigned only when examSubjectsLiveData first emits, so reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var selectCourseAdapter: MultiTypeRecyclerViewAdapter<ExamSubject>

    private fun getRecyclerView() = select_course_recyclerview

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out PreOrderViewModel> {
        return object : BaseFragment.FragmentDelegate<PreOrderViewModel> {
            override fun getItemLayoutResId(): Int {
                return R.layout.pre_order_select_course_fragment
            }

            override fun createViewModel(): PreOrderViewModel {
                // Scoping the provider to the activity shares one view model instance with the
                // activity's other fragments, and the !! throws if the fragment is not attached.
                return ViewModelProviders.of(activity!!).get(PreOrderViewModel::class.java)
            }

            override fun init(savedInstanceState: Bundle?) {
                showContentPage()
                viewModel.examSubjectsLiveData.observe(this@PreOrderSelectCourseFragment, Observer { list ->
                    getRecyclerView().layoutManager = LinearLayoutManager(activity)
                    selectCourseAdapter = createAdapter()
                    getRecyclerView().adapter = selectCourseAdapter
                    selectCourseAdapter.setItems(list)
                })
                select_course_btn.setOnClickListener {
                    // The cast assumes the fragment is hosted by PreOrderActivity and throws
                    // ClassCastException under any other activity.
                    if (viewModel.isAddAddress()) {
                        onEvent("IndexTab_VIPCourseDetail_ChoiceCourse_AddAddressPage")
                        (activity as PreOrderActivity).gotoPreOrderUserFragment()
                    } else {
                        (activity as PreOrderActivity).gotoPreOrderPayFragment()
                    }
                }
            }
        }
    }

    private fun checkNextEnable(enable: Boolean) {
        val nextView = select_course_btn
        nextView.isEnabled = enable
    }

    private fun createAdapter(): MultiTypeRecyclerViewAdapter<ExamSubject> {
        return object : MultiTypeRecyclerViewAdapter<ExamSubject>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<ExamSubject> {
                return object : RecyclerDelegate<ExamSubject> {
                    private val layoutResId = R.layout.pre_order_select_course_item
                    override val itemLayoutResId: Int get() {
                        return layoutResId
                    }

                    override fun onBindItem(view: View, data: ExamSubject, position: Int) {
                        val titleView = view.findViewById<TextView>(R.id.course_item_name)
                        titleView.text = data.title + "："
                        // The previous listener must be removed before the reset and the
                        // auto-check below. Otherwise unchecking a recycled row would run a
                        // listener that still holds the earlier item's data and record a wrong
                        // course.
                        view.findViewById<RadioGroup>(R.id.course_item_category).setOnCheckedChangeListener(null)
                        resetItemViews(view)
                        if (data.list.size > 0) {
                            // With exactly one option there is nothing to choose, so it is checked
                            // and recorded at once. The listener is detached at this point, which
                            // is why the record is made directly here.
                            if (data.list.size == 1) {
                                view.findViewById<RadioButton>(R.id.course_item_type1).text = data.list[0].name
                                view.findViewById<RadioButton>(R.id.course_item_type1).visibility = getViewVisible()
                                view.findViewById<RadioButton>(R.id.course_item_type1).isChecked = true
                                viewModel.addNewExamSubject(data.title, data.list[0].courseId)
                            } else if (data.list.size == 2) {
                                view.findViewById<RadioButton>(R.id.course_item_type1).text = data.list[0].name
                                view.findViewById<RadioButton>(R.id.course_item_type1).visibility = getViewVisible()
                                view.findViewById<RadioButton>(R.id.course_item_type2).text = data.list[1].name
                                view.findViewById<RadioButton>(R.id.course_item_type2).visibility = getViewVisible()
                            } else {
                                view.findViewById<RadioButton>(R.id.course_item_type1).text = data.list[0].name
                                view.findViewById<RadioButton>(R.id.course_item_type1).visibility = getViewVisible()
                                view.findViewById<RadioButton>(R.id.course_item_type2).text = data.list[1].name
                                view.findViewById<RadioButton>(R.id.course_item_type2).visibility = getViewVisible()
                                view.findViewById<RadioButton>(R.id.course_item_type3).text = data.list[2].name
                                view.findViewById<RadioButton>(R.id.course_item_type3).visibility = getViewVisible()
                            }
                        }
                        view.findViewById<RadioGroup>(R.id.course_item_category).run {
                            // Each checked id maps to a fixed index in data.list. For example,
                            // tapping course_item_type2 records data.list[1].courseId under
                            // data.title. The listener is attached only after binding, so only
                            // user taps reach it.
                            setOnCheckedChangeListener { group, checkedId ->
                                when (checkedId) {
                                    R.id.course_item_type1 -> {
                                        viewModel.addNewExamSubject(data.title, data.list[0].courseId)
                                    }
                                    R.id.course_item_type2 -> {
                                        viewModel.addNewExamSubject(data.title, data.list[1].courseId)
                                    }
                                    R.id.course_item_type3 -> {
                                        viewModel.addNewExamSubject(data.title, data.list[2].courseId)
                                    }
                                }
                                // Recomputed after every tap, because the view model decides from
                                // all recorded subjects whether the user may continue.
                                checkNextEnable(viewModel.checkSelectCourseNextEnable())
                            }
                        }
                        // Also checked at bind time, so a single-option row that was auto-recorded
                        // above can enable the button without any tap.
                        checkNextEnable(viewModel.checkSelectCourseNextEnable())
                    }

                    // Clears the state left over from a recycled item view
                    private fun resetItemViews(view: View) {
                        view.findViewById<RadioButton>(R.id.course_item_type1).visibility = getViewGone()
                        view.findViewById<RadioButton>(R.id.course_item_type1).isChecked = false
                        view.findViewById<RadioButton>(R.id.course_item_type2).visibility = getViewGone()
                        view.findViewById<RadioButton>(R.id.course_item_type2).isChecked = false
                        view.findViewById<RadioButton>(R.id.course_item_type3).visibility = getViewGone()
                        view.findViewById<RadioButton>(R.id.course_item_type3).isChecked = false
                    }
                }
            }
        }
    }
}
