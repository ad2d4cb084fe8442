/*
 * Splits a millisecond duration into days, hours, minutes and seconds, and writes them as
 * two-digit colon-separated fields. The result is a FormattedTime that also carries the level of
 * the highest non-zero unit.
 */
package com.galtabex.live.ui;

public class TimeFormatUtil {
    private static final String TAG = "TimeFormateUtil";

    private static final int MILLIS_PER_SECOND = 1000;

    private static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    private static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    private static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * Formats a duration in milliseconds as colon-separated days, hours, minutes and seconds.
     * Zero fields are written as "00" only from the given minimum level or the highest non-zero field down.
     */
    public static FormattedTime formatDuration(long dur, int minLevel) {
        // Days are not capped, so 100 or more days print with three or more digits.
        int days = wholeUnits(dur, MILLIS_PER_DAY);
        dur -= (long) days * MILLIS_PER_DAY;
        int hours = wholeUnits(dur, MILLIS_PER_HOUR);
        dur -= hours * MILLIS_PER_HOUR;
        int minutes = wholeUnits(dur, MILLIS_PER_MINUTE);
        dur -= minutes * MILLIS_PER_MINUTE;
        int seconds = wholeUnits(dur, MILLIS_PER_SECOND);

        // Level 4 is days down to 1 for seconds; it stays 0 when every unit is zero, including
        // durations under one second or negative ones.
        int level = 0;
        if (days != 0) {
            level = 4;
        } else if (hours != 0) {
            level = 3;
        } else if (minutes != 0) {
            level = 2;
        } else if (seconds != 0) {
            level = 1;
        }

        // Example: 3,725,000 ms with minLevel 2 gives hours 1, minutes 2, seconds 5 and level 3.
        // Days are omitted, so the text is "01:02:05". 5,000 ms with minLevel 2 gives "00:05".
        String text = "";
        text += formatUnit(days, ":", minLevel >= 4 || level >= 4);
        text += formatUnit(hours, ":", minLevel >= 3 || level >= 3);
        text += formatUnit(minutes, ":", minLevel >= 2 || level >= 2);
        text += formatUnit(seconds, "", minLevel >= 1 || level >= 1);

        return new FormattedTime(level, text);
    }


    private static String formatUnit(int unit, String sign, boolean appended) {
        // A zero unit becomes "00" plus the separator when appended is set, else nothing. A
        // non-zero unit below 10 gets a leading zero.
        String firsts = appended ? "00" + sign : "";
        if (unit != 0) {
            firsts = String.valueOf(unit > 9 ? unit : "0" + unit);
            firsts += sign;
        }
        return firsts;
    }


    private static int wholeUnits(long time, int millis_per_day) {
        // Returns 0 for any time below one unit, including negative times.
        return time >= millis_per_day ? (int) (time / (long) millis_per_day) : 0;
    }
}
