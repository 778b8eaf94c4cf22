package com.quick.android.notifylibrary.core.model;

/**
 * Stand-in for the maker's notify library (not served): an installed app and its state (cleaner:
 * its notifications are allowed through; safe message: its messages are protected).
 */
public class NotifyAppInfo {

    private final String packageName;
    private final String appName;
    private boolean allowed;

    public NotifyAppInfo(String packageName, String appName, boolean allowed) {
        this.packageName = packageName;
        this.appName = appName;
        this.allowed = allowed;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
