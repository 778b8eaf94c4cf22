package com.free.innovations.mobile.security.antivirus.lock.util;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

/**
 * The screen's size and status-bar height in pixels, read once.
 */
public class ScreenMetrics {

    private static ScreenMetrics instance;

    public final int statusBarHeight;
    public final int screenHeight;
    public final int screenWidth;

    private ScreenMetrics(Context context) {
        statusBarHeight = DensityUtils.getStatusBarHeight(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public static synchronized ScreenMetrics getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenMetrics(context.getApplicationContext());
        }
        return instance;
    }
}
