package com.free.innovations.mobile.security.antivirus.util.notification.style.handler;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

import net.grandcentrix.tray.AppPreferences;

/**
 * The state of one reminder id: how many times it was shown (its priority) and which of its styles
 * comes next (its rotation), both stored, and whether it was shown in this run of the process since
 * the last reset (its time gates, such as a day for low battery, space the showings).
 */
public class NotifyHandler {

    private final String keyPrefix;
    private final AppPreferences preferences;
    private boolean shown;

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
        shown = true;
    }

    public boolean canShow() {
        return !shown;
    }

    /** Allows the reminder again. */
    public void reset() {
        shown = false;
    }
}
