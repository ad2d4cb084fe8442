/*
 * Binds each DateTime in a calendar grid to a day item layout, building the displayed day model
 * through a DayCreater that shares this adapter's view model. Dates for which the creator returns
 * no day are hidden instead of bound. The adapter also keeps a current month, which callers must
 * set through setCurrentMonth before isCurrentMonthDay can return true.
 */
package com.galtabex.vip.daylesson.ui

import android.content.Context
import android.databinding.ViewDataBinding
import com.jaldavio.superadapter.base.ItemHolder as IViewHolder
import com.jaldavio.superadapter.databinding.DataBindingAdapter
import com.galtabex.vip.R
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.daylesson.model.DayCreater
import com.galtabex.vip.daylesson.vm.DayLessonViewModel
import com.galtabex.vip.databinding.DayLessonDayItemBinding
import hirondelle.date4j.DateTime

class CalendarAdapter(context: Context, var viewModel: DayLessonViewModel) : DataBindingAdapter<DateTime>(context) {
    private var dayCreater = DayCreater(viewModel)
    private var currentDate: DateTime? = null

    override fun getHolder(viewType: Int): IViewHolder<DateTime, ViewDataBinding> = object : IViewHolder<DateTime, ViewDataBinding> {
        override fun getLayoutId(): Int {
            return R.layout.day_lesson_day_item
        }

        override fun attachView(binding: ViewDataBinding?) {

        }

        override fun bindData(data: DateTime?, binding: ViewDataBinding?, position: Int) {
            var dayBinding = binding as DayLessonDayItemBinding
            // A null date returns early without changing the cell's visibility or its bound day.
            if (data == null) {
                return
            }
            var day = dayCreater.createDay(data)
            // createDay may return null, and such cells are made invisible rather than bound.
            if (day != null) {
                dayBinding.root.setVisible()
                dayBinding.day = day
            } else {
                dayBinding.root.setInvisible()
            }
        }
    }


    fun setCurrentMonth(dateTime: DateTime) {
        this.currentDate = dateTime
    }

    fun isCurrentMonthDay(dateTime: DateTime): Boolean {
        // Compares only year and month, so any day of the stored month matches, and it is false
        // while no month has been set.
        return currentDate != null && currentDate!!.year == dateTime.year &&
                currentDate!!.month == dateTime.month
    }
}
