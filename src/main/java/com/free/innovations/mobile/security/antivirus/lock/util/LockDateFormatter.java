package com.free.innovations.mobile.security.antivirus.lock.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

/**
 * The lock screen's date line and clock, in the device's locale and 12/24-hour setting.
 */
public class LockDateFormatter {

    /** For example "Monday, March 4". */
    public static String formatDate(Context context) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd");
        return DateFormat.format(pattern, new Date()).toString();
    }

    /** For example "21:05", or "9:05" on a 12-hour device. */
    public static String formatTime(Context context, long time) {
        return DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm", time).toString();
    }
}
