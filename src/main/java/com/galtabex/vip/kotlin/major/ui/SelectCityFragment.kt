/*
 * Lets the user build a list of cities in the shared view model's cityList by choosing a province
 * and city in a bottom picker popup. Tapping a row records its position and asks the view model to
 * select that row's region. The selectedRegion observer then turns that region into picker
 * indexes. Confirming the picker writes a City back at the recorded position, or appends one. The
 * cityList observer refreshes the adapter and the next button, and a showing picker takes the back
 * press before the activity does.
 */
package com.galtabex.vip.kotlin.major.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.bigkoo.pickerview.RegionalLinkagePopupWindow
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.isNotNullAndNotEmpty
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.adapter.BaseAdapter
import com.galtabex.vip.kotlin.major.adapter.CityAdapter
import com.galtabex.vip.kotlin.major.model.bean.City
import com.galtabex.vip.kotlin.major.vm.MajorViewModel
import com.galtabex.vip.lesson.picker.PickerCallback
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.select_city_fragment.*

class SelectCityFragment : BaseKcFragment<MajorViewModel>(), BaseFragment.FragmentDelegate<MajorViewModel> {
	private var mAddressOptionPop: RegionalLinkagePopupWindow? = null
	// Row that the next picker confirmation writes to; any value at or past the list size makes
	// the confirmation append instead of replace.
	private var currentPosition: Int = 0
	private val adapter: CityAdapter by lazy { CityAdapter(object : BaseAdapter.Callback<City> {
		override fun onItemClick(item: City, position: Int) {
			currentPosition = position
			// A row lacking a province id or code selects an empty region rather than its own
			// values.
			if (!(item.provinceId.toString()).isNotNullAndNotEmpty() || !(item.code).isNotNullAndNotEmpty()) {
				viewModel.selectRegion("", "", "")
			} else {
				viewModel.selectRegion(item.provinceId.toString(), item.code, "")
			}
			mAddressOptionPop?.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0)
		}

		override fun onItemDelete(item: City, position: Int) {
			viewModel.cityList.let {
				// Removes from a copy and assigns it, so observers receive a new list; remove uses
				// City equality and drops only the first equal entry.
				val cityList = it.value?.toMutableList() ?: mutableListOf()
				cityList.remove(item)
				it.value = cityList
			}
		}
	}) }

	override fun getItemLayoutResId(): Int {
		return R.layout.select_city_fragment
	}

	override fun createViewModel(): MajorViewModel {
		// Scoped to the activity, so this fragment shares one MajorViewModel and its cityList with
		// the activity and its other fragments.
		return ViewModelProviders.of(activity!!).get(MajorViewModel::class.java)
	}

	override fun createFragmentDelegate(): SelectCityFragment {
		return this
	}

	override fun onAttach(context: Context?) {
		super.onAttach(context)
		// A showing picker consumes the back press
		(activity as? SelectMajorActivity)?.onBackPressListener = object : SelectMajorActivity.OnBackPressListener {
			override fun onBackPressed(): Boolean {
				// True only when the popup exists and is showing; otherwise the activity handles
				// the back press itself.
				mAddressOptionPop?.let {
					if (it.isShowing) {
						it.dismiss()
						return true
					} else {
						return false
					}
				}
				return false
			}
		}
	}

	override fun initView(contentView: View?) {
		super.initView(contentView)
		mAddressOptionPop = RegionalLinkagePopupWindow(activity)
		mAddressOptionPop!!.a(viewModel.provinceOptions(), viewModel.cityOptions(), null, object : PickerCallback() {
			override fun a() {
			}

			override fun onPicked(contentText: String?) {
			}

			override fun c() {
			}

			override fun b() {
			}

			// Only this first-column position callback reaches the view model; the other callbacks
			// do nothing.
			override fun a(position: Int) {
				viewModel.onOptionSelected(position)
			}

			override fun b(position: Int) {
			}
		}, true)
		mAddressOptionPop!!.a(object : RegionalLinkagePopupWindow.b_2 {
			override fun a(type: Int, options1: Int, option2: Int) {
				// Index 0 of provinceAt's array is parsed as the province id and index 1 is the
				// name; index 1 of cityAt's array is the city name.
				val provinceId: Int = (viewModel.provinceAt(type, options1, option2))[0].toInt()
				val province: String = viewModel.provinceAt(type, options1, option2)[1]
				val city: String = viewModel.cityAt(type, options1, option2)[1]
				viewModel.cityList.let {
					// A city equal to one already listed shows a warning and returns, leaving the
					// list unchanged.
					if (it.value?.contains(City(province, city, provinceId)) == true) {
						ToastUtil.showWarningToastText("\u57ce\u5e02\u4e0d\u80fd\u91cd\u590d\u9009\u62e9")
						return
					}
					// Replaces the city at the current position, or appends it
					val cityList =  it.value?.toMutableList() ?: mutableListOf()
					cityList.let {
						// With two cities listed, currentPosition 2 appends a third, while 0
						// replaces the first.
						if (currentPosition >= it.size) {
							it.add(City(province, city, provinceId))
						} else {
							it[currentPosition] = City(province, city, provinceId)
						}
					}
					it.value = cityList
					buttonNext.isEnabled = true
				}

			}
		})
		recyclerView.adapter = adapter
		// Does nothing unless the hosting activity implements Callback.
		buttonNext.setOnClickListener { (activity as? Callback)?.onCitySelected() }
	}

	override fun init(savedInstanceState: Bundle?) {
		showContentPage()
		viewModel.selectedRegion().observe(this, Observer<Array<String>> {
			// Null emissions are skipped; the three region strings become three picker indexes
			// through regionIndexes.
			if (it != null) {
				mAddressOptionPop?.a()
				val intArray: IntArray = viewModel.regionIndexes(it[0], it[1], it[2])
				mAddressOptionPop?.a(intArray[0], intArray[1], intArray[2])
				mAddressOptionPop?.b(true)
			}
		})
		viewModel.cityList.observe(this, Observer<List<City>> {
			// Next is enabled only for a non-empty list, and a null value empties the adapter.
			buttonNext.isEnabled = !it.isNullOrEmpty()

			adapter.data = (it ?: emptyList()).toMutableList()
		})
	}

	interface Callback {
		fun onCitySelected()
	}

	// Clearing the listener keeps the activity from routing back presses to this destroyed
	// fragment.
	override fun onDestroy() {
		super.onDestroy()
		if (mAddressOptionPop?.isShowing == true) {
			mAddressOptionPop?.dismiss()
		}
		(activity as? SelectMajorActivity)?.onBackPressListener = null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The popup is built in initView, so it is dropped with the view and made again when the
		// view is recreated.
		mAddressOptionPop = null
	}
}
