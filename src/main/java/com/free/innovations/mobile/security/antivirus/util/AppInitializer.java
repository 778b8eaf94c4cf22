package com.free.innovations.mobile.security.antivirus.util;

import android.app.Application;

import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;

/**
 * One-time set-up done when the process starts.
 */
public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        // The daily reminders' minutes, re-rolled by the service at midnight.
        NotifyUtil.initRandomValues();
    }
}
