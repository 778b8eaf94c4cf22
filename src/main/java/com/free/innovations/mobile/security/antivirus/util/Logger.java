package com.free.innovations.mobile.security.antivirus.util;

import android.util.Log;

import com.free.innovations.mobile.security.antivirus.AppConfig;

/**
 * Static log facade. Debug and info lines are written only while AppConfig.debug is on; errors
 * always are.
 */
public class Logger {

    public static boolean isDebug() {
        return AppConfig.debug;
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
