package com.free.innovations.mobile.security.antivirus.service.source;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

import rx.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Tray-backed store of the app state (AppSettings) and of the resident service's reminder
 * counters and times (ServicePreferences).
 */
public class AppSettingsImpl implements ServicePreferences {

    private final AppPreferences prefs;

    public AppSettingsImpl(Context context) {
        prefs = new AppPreferences(context.getApplicationContext());
    }

    @Override
    public boolean isNewSafeMessage() {
        return prefs.getBoolean("KEY_NEW_SAFE_MESSAGE", false);
    }

    @Override
    public void setNewSafeMessage(boolean value) {
        prefs.put("KEY_NEW_SAFE_MESSAGE", value);
    }

    @Override
    public boolean isNewPrivatePhoto() {
        return prefs.getBoolean("KEY_NEW_PRIVATE_PHOTO", false);
    }

    @Override
    public void setNewPrivatePhoto(boolean value) {
        prefs.put("KEY_NEW_PRIVATE_PHOTO", value);
    }

    @Override
    public boolean getSuccessScan() {
        return prefs.getBoolean("KEY_SUCCESS_SCAN", false);
    }

    @Override
    public void setSuccessScan(boolean value) {
        prefs.put("KEY_SUCCESS_SCAN", value);
    }

    @Override
    public boolean isShowDevicePage() {
        return prefs.getBoolean("KEY_SHOW_DEVICE_PAGE_FLAG", true);
    }

    @Override
    public void setShowDevicePage(boolean value) {
        prefs.put("KEY_SHOW_DEVICE_PAGE_FLAG", value);
    }

    @Override
    public boolean isFirstShowMainActivity() {
        return prefs.getBoolean("KEY_FIRST_SHOW_MAIN_ACTIVITY", true);
    }

    @Override
    public void setFirstShowMainActivity(boolean value) {
        prefs.put("KEY_FIRST_SHOW_MAIN_ACTIVITY", value);
    }

    @Override
    public boolean isFirstMainDrawMenu() {
        return prefs.getBoolean("KEY_FIRST_MAIN_DRAW_MENU", true);
    }

    @Override
    public void setFirstMainDrawMenu(boolean value) {
        prefs.put("KEY_FIRST_MAIN_DRAW_MENU", value);
    }

    @Override
    public boolean isFirstMainBack() {
        return prefs.getBoolean("KEY_FIRST_MAIN_BACK", true);
    }

    @Override
    public void setFirstMainBack(boolean value) {
        prefs.put("KEY_FIRST_MAIN_BACK", value);
    }

    @Override
    public boolean isSafe() {
        return prefs.getBoolean("KEY_SAFE", false);
    }

    @Override
    public void setSafe(boolean value) {
        prefs.put("KEY_SAFE", value);
    }

    @Override
    public boolean isFirstStart() {
        return prefs.getBoolean("KEY_FIRST_START", true);
    }

    @Override
    public void setFirstStart(boolean value) {
        prefs.put("KEY_FIRST_START", value);
    }

    @Override
    public long getOneKeyScanFragment() {
        return prefs.getLong("KEY_ONE_KEY_SCAN_TIME", 0L);
    }

    @Override
    public void setOneKeyScanFragment(long time) {
        prefs.put("KEY_ONE_KEY_SCAN_TIME", time);
    }

    @Override
    public long getLowMemoryBoostTime() {
        return prefs.getLong("KEY_LOW_MEMORY_BOOST_TIME", 0L);
    }

    @Override
    public void setLowMemoryBoostTime(long time) {
        prefs.put("KEY_LOW_MEMORY_BOOST_TIME", time);
    }

    @Override
    public long getSendRegularScanNotificationTime() {
        return prefs.getLong("KEY_REGULAR_SCAN_NOTIFY_TIME", 0L);
    }

    @Override
    public void setSendRegularScanNotificationTime(long time) {
        prefs.put("KEY_REGULAR_SCAN_NOTIFY_TIME", time);
    }

    @Override
    public long getTransparentShowTime() {
        return prefs.getLong("KEY_TRANSPARENT_SHOW_TIME", 0L);
    }

    @Override
    public void setTransparentShowTime(long time) {
        prefs.put("KEY_TRANSPARENT_SHOW_TIME", time);
    }

    @Override
    public long getVirusUpdateTime() {
        return prefs.getLong("KEY_VIRUS_UPDATE_TIME", 0L);
    }

    @Override
    public void setVirusUpdateTime(long time) {
        prefs.put("KEY_VIRUS_UPDATE_TIME", time);
    }

    @Override
    public int getProtectAppDays() {
        return prefs.getInt("KEY_PROTECT_APP_DAYS", 0);
    }

    @Override
    public void setProtectAppDays(int value) {
        prefs.put("KEY_PROTECT_APP_DAYS", value);
    }

    @Override
    public int getAutoUpdateNotifyCount() {
        return prefs.getInt("KEY_AUTO_UPDATE_NOTIFY_COUNT", 0);
    }

    @Override
    public void setAutoUpdateNotifyCount(int value) {
        prefs.put("KEY_AUTO_UPDATE_NOTIFY_COUNT", value);
    }

    @Override
    public int getNotifyToolNotifyCount() {
        return prefs.getInt("KEY_NOTIFY_TOOL_NOTIFY_COUNT", 0);
    }

    @Override
    public void setNotifyToolNotifyCount(int value) {
        prefs.put("KEY_NOTIFY_TOOL_NOTIFY_COUNT", value);
    }

    /**
     * The time of the first call, stored then, stands for the install time.
     */
    @Override
    public long getFirstInstallTime() {
        long time = prefs.getLong("KEY_FIRST_INSTALL_TIME", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            prefs.put("KEY_FIRST_INSTALL_TIME", time);
        }
        return time;
    }

    @Override
    public void setAppUpdateTime(long time) {
        prefs.put("KEY_APP_UPDATE_TIME", time);
    }

    @Override
    public void setConfigRequestTime(long time) {
        prefs.put("KEY_CONFIG_REQUEST_TIME", time);
    }

    @Override
    public Observable<Long> observeTicker() {
        return Observable.interval(250L, TimeUnit.MILLISECONDS);
    }
}
