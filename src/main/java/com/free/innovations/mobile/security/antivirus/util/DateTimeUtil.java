/*
 * Formats epoch-millisecond times with fixed patterns, checks how far a time lies from now, and
 * splits durations into whole units. The four formatters are shared static instances handed to
 * format, and each age check reads the current clock on every call.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat exifDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String format(long time, SimpleDateFormat formatter) {
        return formatter.format(new Date(time));
    }

    public static boolean isOlderThanDays(long date, int days) {
        // The absolute difference is used, so a date that many days in the future also counts;
        // with days 0 every date passes.
        return Math.abs(date - System.currentTimeMillis()) >= DateUtils.DAY_IN_MILLIS * days;
    }

    public static int toDays(long time) {
        return (int) (time / DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isOlderThanHours(long date, int hours) {
        return Math.abs(date - System.currentTimeMillis()) >= DateUtils.HOUR_IN_MILLIS * hours;
    }

    public static boolean isOlderThanMinutes(long date, int minutes) {
        return Math.abs(date - System.currentTimeMillis()) >= DateUtils.MINUTE_IN_MILLIS * minutes;
    }

    public static boolean isNightTime() {
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        // Night covers hours 22, 23 and 0 through 7, so 07:59 is night and 08:00 is not.
        return hour >= 22 || hour <= 7;
    }

    public static int[] toHoursAndMinutes(long time) {
        int hours = (int) (time / DateUtils.HOUR_IN_MILLIS);
        // Example: 5,400,000 ms gives 1 hour and 30 minutes; leftover seconds are dropped.
        int minutes = (int) ((time % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        return new int[]{hours, minutes};
    }
}
