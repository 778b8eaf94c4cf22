package com.free.innovations.mobile.security.antivirus.lock.util;

import android.os.SystemClock;

/**
 * Lets one click through per 500 ms.
 */
public class ClickThrottle {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
