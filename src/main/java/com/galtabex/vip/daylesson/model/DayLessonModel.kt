/*
 * Wraps the month-lesson request and the learned-lesson lookup used by the day-lesson calendar.
 */
package com.galtabex.vip.daylesson.model

import com.galtabex.common.device.AppSession
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.daylesson.model.bean.MonthLessonList
import com.galtabex.vip.lesson.lessondetail.model.RecordModel
import hirondelle.date4j.DateTime
import java.util.TimeZone

object DayLessonModel {
    /**
     * The range runs from the first day of the month to the first day of the next, sent as
     * millisecond strings in the device time zone; month 12 rolls over to month 1 of the following
     * year.
     */
    fun getMonthLessonListByMonth(year: Int, month: Int, listener: SuperRetrofit.ResultCallback<MonthLessonList>) {
        val startDay = DateTime.forDateOnly(year, month, 1)
        var endYear = year
        var endMonth = month + 1
        if (endMonth > 12) {
            endMonth = 1
            endYear++
        }
        val endDay = DateTime.forDateOnly(endYear, endMonth, 1)
        val observable = KCSuperRetrofit.getInstance().defaultService.getMonthLessonList(startDay.getMilliseconds(TimeZone.getDefault()).toString(),
                endDay.getMilliseconds(TimeZone.getDefault()).toString())
        KCSuperRetrofit.getInstance().requestWithCallback(observable, listener)
    }

    fun hasLearned(lessonId: String): Boolean {
        // Returns true when a record exists for the logged-in user; lessonId must parse as an Int,
        // or toInt throws NumberFormatException.
        return RecordModel.RecordModelProvider.getInstance().getRecord(AppSession.getLoginUid(), lessonId.toInt()) != null
    }
}
