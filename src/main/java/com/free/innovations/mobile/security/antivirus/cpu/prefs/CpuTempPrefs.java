/*
 * A lazily created singleton over one tray AppPreferences store that keeps CPU cooling state: the
 * last temperature reading and its time, a temperature file path, the times of the last cooling,
 * notification and polling, and an integer offset. Each value has its own string key and a getter
 * and setter. The due checks subtract a stored timestamp from the current time. An unset timestamp
 * reads as 0, so each check is true the first time it runs.
 */
package com.free.innovations.mobile.security.antivirus.cpu.prefs;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

public class CpuTempPrefs {

    net.grandcentrix.tray.AppPreferences storage;
    /**
     * volatile makes the instance written inside the lock visible to threads that read it without
     * locking in getInstance.
     */
    private static volatile CpuTempPrefs instance;

    private CpuTempPrefs() {
        storage = new net.grandcentrix.tray.AppPreferences(DroidApplication.getAppContext());
    }

    public static CpuTempPrefs getInstance() {
        if (instance == null) {
            synchronized (CpuTempPrefs.class) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new CpuTempPrefs();
                }
            }
        }
        return instance;
    }

    private static final String KEY_LAST_CPU_TEMP = "KEY_LAST_CPU_TEMP";
    public float getLastTemp() {
        return storage.getFloat(KEY_LAST_CPU_TEMP, 0F);
    }
    public void setLastTemp(float lastTemp) {
        storage.put(KEY_LAST_CPU_TEMP, lastTemp);
    }

    private static final String KEY_LAST_CPU_TEMP_READ_TIME = "KEY_LAST_CPU_TEMP_READ_TIME";
    public long getLastTempReadTime() {
        return storage.getLong(KEY_LAST_CPU_TEMP_READ_TIME, 0L);
    }
    public void setLastTempReadTime(long lastReadTime) {
        storage.put(KEY_LAST_CPU_TEMP_READ_TIME, lastReadTime);
    }

    private static final String KEY_CPU_TEMP_PATH = "KEY_CPU_TEMP_PATH";
    public String getTempPath() {
        // null means no path has been saved yet.
        return storage.getString(KEY_CPU_TEMP_PATH, null);
    }
    public void setTempPath(String path) {
        storage.put(KEY_CPU_TEMP_PATH, path);
    }

    private static final String KEY_CPU_COOL_LAST_TIME = "KEY_CPU_COOL_LAST_TIME";
    public void setCoolLastTime(long coolLastTime) {
        storage.put(KEY_CPU_COOL_LAST_TIME, coolLastTime);
    }
    public long getCoolLastTime() {
        return storage.getLong(KEY_CPU_COOL_LAST_TIME, 0L);
    }
    public boolean isCoolDue() {
        // The test is strictly greater than 600,000 ms. With the cooling stored at time T, it is
        // false at exactly T + 600,000 and true one millisecond later.
        return System.currentTimeMillis() - getCoolLastTime() > 10 * 60 * 1000;
    }

    private static final String KEY_CPU_COOL_NOTIFY_LAST_TIME = "KEY_CPU_COOL_NOTIFY_LAST_TIME";
    public void markCoolNotified() {
        storage.put(KEY_CPU_COOL_NOTIFY_LAST_TIME, System.currentTimeMillis());
    }
    public long getCoolNotifyLastTime() {
        return storage.getLong(KEY_CPU_COOL_NOTIFY_LAST_TIME, 0L);
    }
    public boolean isCoolNotifyDue() {
        // 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int. The check turns true at exactly
        // 24 hours.
        return System.currentTimeMillis() - getCoolNotifyLastTime() >= 24 * 60 * 60 * 1000;
    }

    private static final String KEY_CPU_RANDOM_COOL_TEMP = "KEY_CPU_RANDOM_COOL_TEMP";
    public int getRandomCoolTemp() {
        return storage.getInt(KEY_CPU_RANDOM_COOL_TEMP, 0);
    }
    public void setRandomCoolTemp(int fakeTemp) {
        storage.put(KEY_CPU_RANDOM_COOL_TEMP, fakeTemp);
    }

    private static final String KEY_CPU_COOL_LAST_POLLING_TIME = "KEY_CPU_COOL_LAST_POLLING_TIME";
    public void markCoolPolling() {
        storage.put(KEY_CPU_COOL_LAST_POLLING_TIME, System.currentTimeMillis());
    }
    public long getCoolPollingTime() {
        return storage.getLong(KEY_CPU_COOL_LAST_POLLING_TIME, 0L);
    }
    public boolean isCoolPollingDue() {
        // Uses >=, unlike isCoolDue, so polling is due at exactly 10 minutes.
        return System.currentTimeMillis() - getCoolPollingTime() >= 10 * 60 * 1000;
    }

}
