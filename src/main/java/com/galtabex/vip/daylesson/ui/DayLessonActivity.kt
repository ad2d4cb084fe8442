/*
 * Drives the daily-lesson screen: a month calendar, the lesson list for the chosen day and month
 * navigation, all fed by DayLessonViewModel. showMonth is the central step: it fixes the selected
 * date, rebuilds the calendar days and asks for that day's lessons. It then loads the month's
 * data, but only if the user is logged in. Changes to dayLessonList update the list and empty view
 * and redraw the calendar. Tapping a lesson opens live or replay playback through PlayLauncher,
 * depending on the server time.
 */
package com.galtabex.vip.daylesson.ui

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.common.visibleElseGone
import com.galtabex.vip.daylesson.model.bean.DayLessonItem
import com.galtabex.vip.daylesson.vm.DayLessonViewModel
import com.galtabex.vip.databinding.DayLessonActivityBinding
import com.galtabex.vip.databinding.DayLessonHelpDialogBinding
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.play.PlayLauncher
import com.galtabex.vip.util.ToastUtil
import hirondelle.date4j.DateTime
import java.util.TimeZone

/**
 * 每日课程：月历上标出有课的日子（学完、没学完、未到时间），点一天显示这天的课，点课进入直播或回放
 */
class DayLessonActivity : AbsKCActivity<DayLessonViewModel>(), BaseActivity.ActivityDelegate<DayLessonViewModel> {

    private lateinit var binding: DayLessonActivityBinding
    private lateinit var calendarAdapter: CalendarAdapter
    private lateinit var lessonAdapter: LessonAdapter

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<DayLessonViewModel> = this

    override fun getViewModelClazz(): Class<DayLessonViewModel> = DayLessonViewModel::class.java

    override fun getContentId(): Int = R.layout.day_lesson_acitvity

    override fun bindContentView2DataBinding(contentView: View) {
        super.bindContentView2DataBinding(contentView)
        // The !! makes a null result from bind fail here, at once, rather than at first use of
        // binding.
        binding = DataBindingUtil.bind(contentView)!!
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.textViewTitle.text = "今日课程"

        calendarAdapter = CalendarAdapter(this, viewModel)
        binding.calendarView.adapter = calendarAdapter
        binding.calendarView.setOnItemClickListener { _, _, position, _ ->
            val date = calendarAdapter.getItem(position)
            // Only days of the shown month react. Taps on the leading or trailing days from
            // neighboring months, or on a null item, are ignored.
            if (date != null && calendarAdapter.isCurrentMonthDay(date)) {
                viewModel.updateDayLessons(date)
            }
        }

        lessonAdapter = LessonAdapter(this, object : OnItemClickListener<DayLessonItem> {
            override fun onItemClick(view: View?, item: DayLessonItem?, position: Int) {
                // A null item from the adapter is dropped silently.
                item?.let { enterLesson(it) }
            }
        })
        binding.lessonList.layoutManager = LinearLayoutManager(this)
        binding.lessonList.adapter = lessonAdapter

        // Navigation is relative to the current selection. showMonth then moves the selection to
        // today for the current month, or to the 1st for any other month.
        binding.imageViewRetreat.setOnClickListener { showMonth(DayDateUtils.previousMonth(viewModel.currentSelectDateTime)) }
        binding.imageViewAdvance.setOnClickListener { showMonth(DayDateUtils.nextMonth(viewModel.currentSelectDateTime)) }
        binding.imageViewHelp.setOnClickListener { showHelpDialog() }

        viewModel.dayLessonList.observe(this, Observer {
            // A null list is treated as empty, so the empty view shows instead of the list.
            val lessons = it.orEmpty()
            lessonAdapter.setData(lessons)
            binding.lessonList.visibleElseGone(lessons.isNotEmpty())
            binding.emptyView.visibleElseGone(lessons.isEmpty())
            // The calendar is redrawn on every update of the day's lesson list as well.
            calendarAdapter.notifyDataSetChanged()
        })

        // The first display starts from the view model's current selection.
        showMonth(viewModel.currentSelectDateTime)
    }

    /**
     * 显示 date 所在的月份并加载这个月的课程；当月选中今天，其他月份选中 1 号
     */
    private fun showMonth(date: DateTime) {
        val today = DateTime.today(TimeZone.getDefault())
        // Example: in the current month today is selected, so today's lessons appear. For any
        // other month the passed date is kept, and from the arrows that is always the 1st.
        val selected = if (date.year == today.year && date.month == today.month) today else date
        viewModel.currentSelectDateTime = selected
        binding.textViewDate.text = "${selected.year}年${selected.month}月"
        calendarAdapter.setCurrentMonth(selected)
        calendarAdapter.setData(DayDateUtils.getCalendarDays(selected))
        // The selected day's lessons are requested before the month load. If the user is not
        // logged in, loadData shows the login page and the month data is not fetched.
        viewModel.updateDayLessons(selected)
        loadData()
    }

    private fun loadData() {
        // The login check runs on every load, so the retry from the error page also falls back to
        // the not-logged-in page.
        if (!LoginModel.getInstance().hasLogin()) {
            showNotLoginPage()
            return
        }
        viewModel.loadMonthDatas()
    }

    /**
     * 开课前 [DayLessonViewModel.MIN_GET_IN_TIME] 起可以进入直播，结束后看回放
     */
    private fun enterLesson(lesson: DayLessonItem) {
        val now = ServerTime.get()
        // Entry opens MIN_GET_IN_TIME before begin. Any earlier tap only shows a warning toast.
        if (now < lesson.begin - DayLessonViewModel.MIN_GET_IN_TIME) {
            ToastUtil.showWarningToastText("课程还没有开始")
            return
        }
        // Before finish the lesson opens as "live", and at or after finish as "Playback". These
        // mode strings are passed exactly as written.
        PlayLauncher.playLessonFromActivity(this, lesson.caseToLesson(), if (now < lesson.finish) "live" else "Playback")
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this, R.style.Dialog)
        val helpBinding = DayLessonHelpDialogBinding.inflate(LayoutInflater.from(this))
        // Tapping the first image dismisses the dialog.
        helpBinding.imageViewFirst.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(helpBinding.root)
        dialog.show()
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // Adds a retry: tapping the error page runs loadData again, which checks login first.
        showErrorPage(View.OnClickListener { loadData() })
    }

    override fun onResume() {
        super.onResume()
        // 从直播、回放回来后刷新“学过”标记
        if (::lessonAdapter.isInitialized) {
            lessonAdapter.notifyDataSetChanged()
            calendarAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }
}
