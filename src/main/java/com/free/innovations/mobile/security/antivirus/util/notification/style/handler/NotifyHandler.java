package com.free.innovations.mobile.security.antivirus.util.notification.style.handler;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

import net.grandcentrix.tray.AppPreferences;

/**
 * The stored state of one reminder id: whether it was shown since the last reset, how many times
 * it was shown (its priority) and which of its styles comes next (its rotation).
 */
public class NotifyHandler {

    private final String keyPrefix;
    private final AppPreferences preferences;

    public NotifyHandler(int id) {
        keyPrefix = "notify_handler_" + id + "_";
        preferences = new AppPreferences(DroidApplication.getAppContext());
    }

    /** One more showing: raises the priority and moves on to the next style. */
    public void show() {
        preferences.put(keyPrefix + "priority", getPriority() + 1);
        preferences.put(keyPrefix + "rotation", getRotation() + 1);
    }

    public int getPriority() {
        return preferences.getInt(keyPrefix + "priority", 0);
    }

    public int getRotation() {
        return preferences.getInt(keyPrefix + "rotation", 0);
    }

    public void markShown() {
        preferences.put(keyPrefix + "shown", true);
    }

    public boolean canShow() {
        return !preferences.getBoolean(keyPrefix + "shown", false);
    }

    /** Allows the reminder again. */
    public void reset() {
        preferences.put(keyPrefix + "shown", false);
    }
}
