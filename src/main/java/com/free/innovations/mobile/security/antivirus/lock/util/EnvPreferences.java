package com.free.innovations.mobile.security.antivirus.lock.util;

import android.content.Context;

/**
 * Values of the lock screen's plug-ins (such as their colours), kept with the lock preferences.
 */
public class EnvPreferences {

    private final Context context;

    public EnvPreferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getInt(String key, int defaultValue) {
        return PrefsUtils.getInt(context, key, defaultValue);
    }
}
