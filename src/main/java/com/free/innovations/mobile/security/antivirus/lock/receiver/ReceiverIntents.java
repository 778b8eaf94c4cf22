package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

/**
 * The broadcasts that taps on the reminder notifications send to NotifyClickReceiver, one action
 * per notification.
 */
public class ReceiverIntents {

    static final String EXTRA_PACKAGE = "EXTRA_PACKAGE";
    static final String RISKY = "risky";
    static final String MEMORY = "memory";
    static final String APP_LIST = "app_list";
    static final String MESSAGE = "message";
    static final String CPU_TEMPERATURE = "cpu_temperature";
    static final String CPU_APPS = "cpu_apps";
    static final String JUNK_SIZE = "junk_size";
    static final String BATTERY_LOW = "battery_low";
    static final String BATTERY_APPS = "battery_apps";
    static final String WIFI_BOOST = "wifi_boost";
    static final String APP_LOCK = "app_lock";
    static final String VIRUS_DANGER = "virus_danger";
    static final String VIRUS_SAFE = "virus_safe";
    static final String VIRUS_UPDATE = "virus_update";
    static final String WIFI_SCAN = "wifi_scan";

    private static Intent create(String action) {
        return new Intent(DroidApplication.getAppContext(), NotifyClickReceiver.class).setAction(action);
    }

    public static Intent createRiskyIntent() {
        return create(RISKY);
    }

    public static Intent createProgressIntent() {
        return create(MEMORY);
    }

    public static Intent createAppListIntent() {
        return create(APP_LIST);
    }

    public static Intent createMessageIntent() {
        return create(MESSAGE);
    }

    public static Intent createAppNameIntent() {
        return create(CPU_TEMPERATURE);
    }

    public static Intent createVirusCountIntent() {
        return create(CPU_APPS);
    }

    public static Intent createJunkSizeIntent() {
        return create(JUNK_SIZE);
    }

    public static Intent getProgressNotifyIntent() {
        return create(BATTERY_LOW);
    }

    public static Intent getMemoryNotifyIntent() {
        return create(BATTERY_APPS);
    }

    public static Intent getVirusStyledIntent() {
        return create(WIFI_BOOST);
    }

    public static Intent getAppLockNotifyIntent() {
        return create(APP_LOCK);
    }

    public static Intent getVirusDangerIntent(String packageName) {
        return create(VIRUS_DANGER).putExtra(EXTRA_PACKAGE, packageName);
    }

    public static Intent getVirusSafeIntent(String packageName) {
        return create(VIRUS_SAFE).putExtra(EXTRA_PACKAGE, packageName);
    }

    public static Intent getVirusUpdateIntent() {
        return create(VIRUS_UPDATE);
    }

    public static Intent getWifiAutoScanIntent() {
        return create(WIFI_SCAN);
    }
}
