package com.free.innovations.mobile.security.antivirus.lock.util;

import android.util.Log;

/**
 * Debug log of the ad code; silent unless debug mode is on.
 */
public class AdLogger {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
