/*
 * Date helpers for the month calendar, built on date4j DateTime: they compare days, produce the
 * grid's 42 dates, and step to the first of the previous or next month.
 */
package com.galtabex.vip.daylesson.ui

import hirondelle.date4j.DateTime

/**
 * 日历用到的日期计算
 */
object DayDateUtils {

    /** 日历一屏：6 行 × 7 列 */
    private const val DAYS_IN_CALENDAR = 42

    fun isSameDay(first: DateTime, second: DateTime): Boolean {
        // Only year, month and day are compared, so any time-of-day part is ignored.
        return first.year == second.year && first.month == second.month && first.day == second.day
    }

    /**
     * 日历上显示 dateTime 所在月份的 42 天：从该月 1 号所在那一周的周日开始，前后用上个月和下个月的日子补齐
     */
    fun getCalendarDays(dateTime: DateTime): List<DateTime> {
        val firstDay = DateTime.forDateOnly(dateTime.year, dateTime.month, 1)
        // date4j 的 weekDay：1 为周日，7 为周六
        val start = firstDay.minusDays(firstDay.weekDay - 1)
        // Example: if the 1st is a Wednesday (weekDay 4), start is 3 days earlier, on the Sunday.
        // 42 consecutive days always cover six full weeks, whatever weekday the month starts on.
        return List(DAYS_IN_CALENDAR) { start.plusDays(it) }
    }

    /** 上个月的 1 号 */
    fun previousMonth(dateTime: DateTime): DateTime {
        // January wraps back to December of the previous year. The day is always 1, so month
        // length never needs clamping.
        return if (dateTime.month == 1) {
            DateTime.forDateOnly(dateTime.year - 1, 12, 1)
        } else {
            DateTime.forDateOnly(dateTime.year, dateTime.month - 1, 1)
        }
    }

    /** 下个月的 1 号 */
    fun nextMonth(dateTime: DateTime): DateTime {
        // December wraps forward to January of the next year.
        return if (dateTime.month == 12) {
            DateTime.forDateOnly(dateTime.year + 1, 1, 1)
        } else {
            DateTime.forDateOnly(dateTime.year, dateTime.month + 1, 1)
        }
    }
}
