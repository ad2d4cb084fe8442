/*
 * Builds the display data for each calendar cell on the day-lesson screen. createDay returns an
 * IDay whose text, background, indicator and text colour depend on three things: whether the day
 * is in the selected month, whether it is the selected day or today, and whether the view model's
 * current month list holds lessons for it. getDayState classifies each in-month day once, when its
 * IDay is made, using findLesson and the view model's learned-lesson check.
 */
package com.galtabex.vip.daylesson.model

import com.galtabex.vip.R
import com.galtabex.vip.daylesson.model.bean.DayState
import com.galtabex.vip.daylesson.model.bean.IDay
import com.galtabex.vip.daylesson.model.bean.MonthLessonItem
import com.galtabex.vip.daylesson.ui.DayDateUtils
import com.galtabex.vip.daylesson.vm.DayLessonViewModel
import hirondelle.date4j.DateTime
import java.util.TimeZone

class DayCreater(val viewModel: DayLessonViewModel) {

    fun createDay(time: DateTime): IDay? {
        // Only the month numbers are compared; days outside it get fixed values with no background
        // and no indicator.
        if (viewModel.currentSelectDateTime.month == time.month) {//当前月内
            return object : IDay {
                /**
                 * The state is computed once here, so a later change of selection or learning
                 * progress needs a new IDay.
                 */
                private val dayState = getDayState(time)
                override fun getDay(): String {
                    val today = DateTime.today(TimeZone.getDefault())
                    return if (DayDateUtils.isSameDay(today, time)) {
                        "今"
                    } else {
                        time.day.toString()
                    }
                }

                override fun getDayBackgroundRes(): Int {
                    when (dayState) {
                        DayState.COMPLETE -> return R.drawable.day_lesson_ic_calendar_course_finish
                        DayState.NOT_COMPLETE -> return R.drawable.day_lesson_ic_calendar_course_undone
                        DayState.SELECT -> return R.drawable.day_lesson_ic_calendar_press
                        else -> return -1
                    }
                }

                override fun getIndicator(): Int {
                    // The selection indicator shows only for a selected day that is today or later
                    // and has lessons; a past selected day gets none.
                    if (dayState == DayState.SELECT && (time.isInTheFuture(TimeZone.getDefault()) || DayDateUtils.isSameDay(DateTime.today(TimeZone.getDefault()), time))) {
                        if (hasLesson(time)) {
                            return R.drawable.day_lesson_date_select_indicator
                        }

                    } else if (dayState == DayState.NOT_AT_TIME) {
                        if (hasLesson(time)) {
                            return R.drawable.circle_golden
                        }
                    }
                    return -1
                }

                override fun getTextColor(): Int {
                    when (dayState) {
                        DayState.SELECT -> return R.color.white
                        else -> {
                            val today = DateTime.today(TimeZone.getDefault())
                            return if (DayDateUtils.isSameDay(today, time)) {
                                R.color.day_lesson_today
                            } else {
                                R.color.black
                            }
                        }
                    }
                }
            }
        } else {//不是当前月
            return object : IDay {
                override fun getDay(): String {
                    return time.day.toString()
                }

                override fun getDayBackgroundRes(): Int {
                    return -1
                }

                override fun getIndicator(): Int {
                    return -1
                }

                override fun getTextColor(): Int {
                    return R.color.day_lesson_not_current_month
                }

            }
        }
    }

    private fun hasLesson(time: DateTime): Boolean {
        return findLesson(time) != null
    }

    private fun getDayState(time: DateTime): DayState {
        val dayLesson = findLesson(time)
        val today = DateTime.today(TimeZone.getDefault())
        // Selection takes priority over lesson status, so the selected day never reports COMPLETE
        // or NOT_COMPLETE.
        if (DayDateUtils.isSameDay(viewModel.currentSelectDateTime, time)) {
            return DayState.SELECT

        } else {
            if (dayLesson != null) {
                // Only days strictly before today are judged, so today falls to NOT_AT_TIME.
                // Example: on a past day with two lessons, one unlearned, the loop returns
                // NOT_COMPLETE on reaching it; if both are learned it returns COMPLETE.
                if (today.gt(time)) {
                    dayLesson.dayLessonList.forEach { lesson ->
                        if (!viewModel.hasLearned(lesson.lessonId)) {
                            return DayState.NOT_COMPLETE
                        }
                    }
                    return DayState.COMPLETE
                } else {
                    return DayState.NOT_AT_TIME
                }
            }
            // No matching month entry means the day has no lessons.
            return DayState.NO_LESSON
        }
    }

    private fun findLesson(dateTime: DateTime): MonthLessonItem? {
        // A null month list or no matching entry gives null. Entries with an empty lesson list are
        // skipped, so their day counts as having no lesson.
        viewModel.currentMonthList?.let {
            if (it.list.isNotEmpty()) {
                it.list.forEach {
                    if (it.dayLessonList.isNotEmpty()) {
                        // The entry's day is read as an instant and converted in the device's
                        // default time zone before the two are compared by calendar day.
                        val itemDay = DateTime.forInstant(it.day, TimeZone.getDefault())
                        if (DayDateUtils.isSameDay(dateTime, itemDay)) {
                            return it
                        }
                    }
                }
            }
            return null
        }
        return null
    }
}
