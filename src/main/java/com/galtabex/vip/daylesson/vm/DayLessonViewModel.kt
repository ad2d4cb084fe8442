/*
 * Loads the logged-in user's lessons for the month of the selected date and publishes the lessons
 * of the selected day. loadMonthDatas sets the page state to LOADING and asks DayLessonModel for
 * that month. A successful non-null result is cached in currentMonthList, and updateDayLessons
 * then picks the selected day out of that cache and posts it to dayLessonList. Calling
 * updateDayLessons before any month has loaded posts null, because there is nothing cached to
 * search.
 */
package com.galtabex.vip.daylesson.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.Logger2
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.daylesson.model.DayLessonModel
import com.galtabex.vip.daylesson.model.bean.DayLessonItem
import com.galtabex.vip.daylesson.model.bean.MonthLessonList
import com.galtabex.vip.daylesson.ui.DayDateUtils
import com.galtabex.vip.kotlin.account.model.LoginModel
import hirondelle.date4j.DateTime
import java.util.TimeZone

class DayLessonViewModel : BaseViewModel() {

    /**
     * Replaced only by a successful non-null response, so a failed or empty load keeps the
     * previously cached month.
     */
    var currentMonthList: MonthLessonList? = null
        private set
    /**
     * Starts as today in the device time zone; its year and month decide which month
     * loadMonthDatas fetches.
     */
    var currentSelectDateTime: DateTime = DateTime.today(TimeZone.getDefault())
    var dayLessonList: MutableLiveData<MutableList<DayLessonItem>> = MutableLiveData()

    fun loadMonthDatas() {
        // When nobody is logged in, no request is made and the page state is left unchanged.
        if (!LoginModel.getInstance().hasLogin()) {
            return
        }

        pageLiveData.value = PageLiveData.LOADING

        val dateTime = currentSelectDateTime
        val year = dateTime.year
        val month = dateTime.month

        DayLessonModel.getMonthLessonListByMonth(year, month,
                object : SuperRetrofit.ResultCallback<MonthLessonList> {
                    override fun onSuccess(data: MonthLessonList?) {

                        Logger2.logInfoWithTag(getTag(), "data = $data")
                        if (data != null) {
                            currentMonthList = data
                            // Re-applies the current selection to the fresh month so observers see
                            // the new data. NORMAL is still set when data is null.
                            updateDayLessons(currentSelectDateTime)
                        }
                        pageLiveData.value = PageLiveData.NORMAL
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        Logger2.logInfoWithTag(getTag(), "errorCode: $errorCode")
                        pageLiveData.value = PageLiveData.ERROR
                    }


                })
    }


    /**
     * A null date clears the posted list and leaves currentSelectDateTime unchanged.
     */
    fun updateDayLessons(dateTime: DateTime?) {
        if (dateTime != null) {
            currentSelectDateTime = dateTime

            Logger2.logInfoWithTag(getTag(), "mCurrMonthList = $currentMonthList")

            // With no cached month the list is empty, so find returns null and observers receive
            // null.
            val monthList = currentMonthList?.list ?: emptyList()
            // Each item's day is converted in the default time zone before the same-day test. If
            // several items match, the first one wins.
            val withCurrDay = monthList.find {

                DayDateUtils.isSameDay(dateTime,
                        DateTime.forInstant(it.day, TimeZone.getDefault()))

            }

            dayLessonList.setValue(withCurrDay?.dayLessonList)
        } else {
            dayLessonList.setValue(null)
        }
    }

    /**
     * @param lessonId 课程Id
     * 是否学习过
     */
    fun hasLearned(lessonId: String): Boolean {
        return DayLessonModel.hasLearned(lessonId)
    }

    companion object {
        const val MIN_GET_IN_TIME = 600000
    }
}
