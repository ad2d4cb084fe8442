/*
 * Static date and time helpers. They format and parse with SimpleDateFormat patterns, do weekday
 * and offset arithmetic with Calendar, compare days as yyyy-MM-dd strings and build readable
 * durations. The duration helpers share one truncating chain from milliseconds to seconds,
 * minutes, hours and days, and formatDuration hands its sub-day remainder to formatClock for the
 * HH:mm:ss part. Every method builds its own formatter or Calendar, so calls share no mutable
 * state, and all use the default time zone and locale.
 */
package com.galtabex.common.device;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public final static long MILLIS_PER_SECOND = 1000L;
    public final static long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public final static long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public final static long HALF_DAY_MILLIS = 12 * MILLIS_PER_HOUR;
    /**
     * One day is 86,400,000 ms, and a week is 604,800,000 ms.
     */
    public final static long MILLIS_PER_DAY = 2 * HALF_DAY_MILLIS;
    public final static long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    public final static String FORMAT_FULL = "yyyy.MM.dd HH:mm:ss";
    public final static String FORMAT_MINUTE = "yyyy.MM.dd HH:mm";
    public final static String FORMAT_DATE = "yyyy.MM.dd";
    public final static String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public final static String FORMAT_TIME_SECONDS = "HH:mm:ss";
    public final static String FORMAT_TIME = "HH:mm";
    public final static String FORMAT_CHINESE_MINUTE = "yyyy年MM月dd日 HH:mm";
    public final static String FORMAT_SHORT_MINUTE = "MM.dd HH:mm";
    public final static String FORMAT_DASH_MINUTE = "MM-dd HH:mm";

    private static final String SUFFIX_SECONDS_AGO = "秒前";
    private static final String SUFFIX_MINUTES_AGO = "分钟前";
    private static final String SUFFIX_HOURS_AGO = "小时前";
    private static final String SUFFIX_DAYS_AGO = "天前";

    /**
     * 当前时间
     */
    public static String getCurrentDateTime() {
        // Uses dashes in the date, unlike FORMAT_FULL, which uses dots.
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String formatMillis(long millis, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(millis));
    }

    /**
     * 将时间字符串解析为毫秒，解析失败返回0
     */
    public static long parseToMillis(String dateString, String format) {
        // Returns 0 when the text does not match the pattern. Text left over after a successful
        // match is ignored by parse.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 下一个周三（含当天）
     */
    public static Date getWeekAnchorDate(Date date) {
        return moveToWeekday(date, Calendar.WEDNESDAY);
    }

    /**
     * 向后移动到指定的星期几（含当天）
     */
    public static Date moveToWeekday(Date date, int weekday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so a negative gap wraps forward by a
        // week. Example: from Friday (6) to Wednesday (4) the gap is -2, so 5 days are added; on a
        // Wednesday nothing is added. The time of day is kept.
        int dateDiff = weekday - calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, dateDiff < 0 ? dateDiff + 7 : dateDiff);
        return calendar.getTime();
    }

    /**
     * 本周三
     */
    public static Calendar getWeekAnchorCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // There is no wrap here, so the result stays within the Sunday-to-Saturday span of the
        // input: a Sunday moves forward 3 days and a Saturday back 3. The time of day is kept.
        int dateDiff = Calendar.WEDNESDAY - calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, dateDiff);
        return calendar;
    }

    public static Date addHours(Date date, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }

    public static Date addMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * 是否是今天
     *
     * @param date yyyy-MM-dd格式时间
     */
    public static boolean isToday(String date) {
        String todayDate = getTodayDate();
        // A plain string match against today's yyyy-MM-dd, so null or any other format gives
        // false.
        return todayDate.equals(date);
    }


    /**
     * 是否 在今天之前
     */
    public static boolean isBeforeToday(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        try {
            Date date = formatter.parse(dateString);
            // Today's date is formatted and reparsed to get today's midnight. The parsed date
            // counts only if it is strictly earlier, so today itself gives false, as does
            // unparseable text.
            return formatter.parse(formatter.format(currentDate)).getTime() - date.getTime() > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 得到今日时间
     *
     * @return yyyy-MM-dd格式时间
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 得到明天时间
     */
    public static String getTomorrowDate() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(addDays(currentDate, 1));
    }

    private static Date addDays(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * 以点分隔的日期
     */
    public static String formatDateDot(long timestamp) {
        return formatMillisWithPattern(FORMAT_DATE, timestamp);
    }

    public static String formatMillisWithPattern(String pattern, long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(timestamp));
    }

    /**
     * 距离截止时间的天数
     */
    public static String getDaysUntil(long endTimeMillis) {
        if (endTimeMillis == 0L) {
            return null;
        }
        Date currDate = new Date();
        long duration = endTimeMillis - currDate.getTime();
        // Days are truncated and clamped at zero: 36 hours left gives "1", a past end time gives
        // "0", and an end time of 0 returns null.
        long days = toDays(duration);
        days = (days > 0 ? days : 0);
        return days + "";
    }

    /**
     * 时间持续时长
     */
    public static String formatDuration(long timestamp, long futureTime, boolean iszeroboolean) {
        //iszero是否是否获取0占位符
        if (futureTime == 0) {
            return "0";
        }
        StringBuilder ret = new StringBuilder();
        // Example: a 90,061,000 ms span is 1 day plus 3,661 s, giving "1天 01:01:01". Without a
        // whole day, the "0天 " prefix appears only when iszeroboolean is true, and a negative span
        // ends as "00:00:00".
        long duration = futureTime - timestamp;
        long days = toDays(duration);
        if (days > 0) {
            ret.append(days).append("天").append(" ");
        } else {
            if (iszeroboolean) {
                ret.append("0").append("天").append(" ");
            } else {
                ret.append("");
            }

        }
        ret.append(formatClock((days > 0 ? duration - days * MILLIS_PER_DAY : duration) / MILLIS_PER_SECOND));
        return ret.toString();
    }

    public static String formatDurationDefault(long timestamp, long futureTime) {
        return formatDuration(timestamp, futureTime, false);
    }

    /**
     * 相对时间 表示是刚刚前还是几分钟前
     */
    public static String formatRelativeTime(Date date) {
        if (date == null) {
            return null;
        }
        Date currDate = new Date();
        // A future date gives a negative span, which lands in the first branch and shows as one
        // second.
        long durationMillis = currDate.getTime() - date.getTime();
        if (durationMillis < MILLIS_PER_MINUTE) {
            long secondsAgo = toSeconds(durationMillis);
            return (secondsAgo <= 0 ? 1 : secondsAgo) + SUFFIX_SECONDS_AGO;
        } else if (durationMillis < MILLIS_PER_HOUR) {
            long minutesAgo = toMinutes(durationMillis);
            return (minutesAgo <= 0 ? 1 : minutesAgo) + SUFFIX_MINUTES_AGO;
        } else if (durationMillis < MILLIS_PER_DAY) {
            long hoursAgo = toHours(durationMillis);
            return (hoursAgo <= 0 ? 1 : hoursAgo) + SUFFIX_HOURS_AGO;
        } else if (durationMillis < 2 * MILLIS_PER_DAY) {
            return "昨天";
        } else if (durationMillis < 30 * MILLIS_PER_DAY) {
            long daysAgo = toDays(durationMillis);
            return (daysAgo <= 0 ? 1 : daysAgo) + SUFFIX_DAYS_AGO;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(date);
        }
    }

    private static long toSeconds(long timestamp) {
        return timestamp / MILLIS_PER_SECOND;
    }

    private static long toMinutes(long timestamp) {
        return toSeconds(timestamp) / 60;
    }

    private static long toHours(long timestamp) {
        return toMinutes(timestamp) / 60;
    }

    /**
     * Each step divides with truncation, so 47 hours 59 minutes counts as 1 day.
     */
    private static long toDays(long timestamp) {
        return toHours(timestamp) / 24;
    }

    /**
     * 秒数转化为剩余时间 （提供倒计时展示）
     */
    public static String formatClock(long duration) {
        String cKey = null;
        // The input is in seconds. Under an hour the hour part is "00", e.g. 125 gives "00:02:05",
        // while 3,725 gives "01:02:05". 100 hours or more is capped at "99:59:59".
        if (duration <= 0) {
            cKey = "00:00:00";
        } else {
            int minute = (int) (duration / 60);
            if (minute < 60) {
                int second = (int) (duration % 60);
                cKey = "00" + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                int second = (int) (duration - hour * 3600 - (minute - hour * 60) * 60);
                cKey = padTwoDigits(hour) + ":" + padTwoDigits(minute - hour * 60) + ":" + padTwoDigits(second);

            }
        }

        return cKey.trim();
    }

    private static String padTwoDigits(int value) {
        String number = "";
        // Pads only 0 to 9; negative values and values of 10 or more are printed as they are.
        if (value >= 0 && value < 10) {
            number = "0" + Integer.toString(value);
        } else {
            number = "" + value;
        }
        return number.trim();
    }
}
