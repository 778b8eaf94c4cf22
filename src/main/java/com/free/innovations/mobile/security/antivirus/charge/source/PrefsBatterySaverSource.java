/*
 * Stores battery saver state in a preferences store: the last save and notify times, the battery
 * percent, and a battery capacity that is read once. The time checks compare the current clock
 * with those stored times. A missing time reads as 0, so every elapsed-time check passes and
 * isSavedToday returns false until markSaved has run. Icon work is forwarded to an AppIconCache,
 * and clearCache cancels it.
 */
package com.free.innovations.mobile.security.antivirus.charge.source;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.TaskRunner;
import com.free.innovations.mobile.security.antivirus.charge.util.PowerProfileReader;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class PrefsBatterySaverSource implements BatterySaverSource {

    private AppIconCache            iconCache;
    private net.grandcentrix.tray.AppPreferences prefs;

    public PrefsBatterySaverSource(Context context) {
        prefs = new net.grandcentrix.tray.AppPreferences(context);
        iconCache = new AppIconCache(context);
    }

    @Override
    public void markSaved() {
        prefs.put("KEY_LAST_BATTERY_SAVER_TIME", System
                .currentTimeMillis());
    }

    @Override
    public boolean isCooldownOver() {
        // The cooldown is five minutes: 5*60*1000 = 300000 ms must have passed since markSaved.
        return System.currentTimeMillis() - getLastSaveTime() > 5 * 60 * 1000;
    }

    @Override
    public void stopApps(List<String> paths, AppIconCache.IconLoadCallback
            callback) {
        iconCache.loadIcons(paths, callback);
    }

    private long getLastSaveTime() {
        return prefs.getLong("KEY_LAST_BATTERY_SAVER_TIME", 0L);
    }

    @Override
    public long getRandomDelay() {
        // nextInt(6) yields 0 to 5, so the delay is 5 to 10 inclusive; callers decide its unit.
        return new Random().nextInt(6) + 5;
    }

    @Override
    public void markNotified() {
        prefs.put("KEY_LAST_BATTERY_SAVER_NOTIFY_TIME", System.currentTimeMillis());
    }

    private long getLastNotifyTime() {
        return prefs.getLong("KEY_LAST_BATTERY_SAVER_NOTIFY_TIME", 0L);
    }

    @Override
    public boolean isNotifyDue() {
        // One day, 24*60*60*1000 = 86400000 ms, must have passed since markNotified.
        return System.currentTimeMillis() - getLastNotifyTime() > 24 * 60 * 60 *
                1000;
    }

    @Override
    public boolean isSavedToday() {
        long lastSave = getLastSaveTime();
        boolean isSame = false;
        // A zero stored time means never saved. Otherwise both times go into calendars in the
        // default time zone and match only when day of year and year both agree, so the same day
        // of year one year apart does not count as today.
        if (lastSave != 0) {
            Calendar save = new GregorianCalendar();
            save.setTimeInMillis(lastSave);
            // Current
            Calendar today = new GregorianCalendar();
            today.setTimeInMillis(System.currentTimeMillis());
            // Compare Day by Day
            isSame = save.get(Calendar.DAY_OF_YEAR) == today.get(Calendar
                    .DAY_OF_YEAR)
                    && save.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        }
        return isSame;
    }

    @Override
    public void cleanApps(List<AppItem> boostModel, AppIconCache
            .IconLoadCallback callback) {
        iconCache.fillItemIcons(boostModel, callback);
    }

    private void markCapacityInitialized() {
        prefs.put("KEY_HAS_INIT_BATTERY_CAPACITY", true);
    }

    private boolean isCapacityInitialized() {
        return prefs.getBoolean("KEY_HAS_INIT_BATTERY_CAPACITY", false);
    }

    @Override
    public int getBatteryPercent() {
        return prefs.getInt("KEY_BATTERY_PERCENT", 0);
    }

    private void setBatteryPercent(int percentage) {
        prefs.put("KEY_BATTERY_PERCENT", percentage);
    }

    @Override
    public int getBatteryCapacity() {
        return prefs.getInt("KEY_BATTERY_CAPACITY", 0);
    }

    private void setBatteryCapacity(int percentage) {
        prefs.put("KEY_BATTERY_CAPACITY", percentage);
    }

    @Override
    public boolean isRescanDue() {
        // A rescan is due after ten minutes, 600000 ms, measured from the same save time as the
        // cooldown, so it turns true later than isCooldownOver.
        return System.currentTimeMillis() - getLastSaveTime() > 10 * 60 * 1000;
    }

    @Override
    public void clearCache() {
        iconCache.cancel();
    }

    @Override
    public void updateBatteryPercent(final int percentage) {
        // Call to get Battery Profile
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread. The capacity is read once, and the flag stops later
                // calls from reading the power profile again, even when that read gave 0. The
                // percent is stored afterwards, so getBatteryPercent can still return the old
                // value right after this call.
                if (!isCapacityInitialized()) {
                    setBatteryCapacity(PowerProfileReader.getBatteryCapacity());
                    markCapacityInitialized();
                }
                // Set Battery Percent
                setBatteryPercent(percentage);
            }
        });
    }
}
