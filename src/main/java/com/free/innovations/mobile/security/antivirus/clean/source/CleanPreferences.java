/*
 * Implements the clean data source on top of AppPreferences key-value storage. Timestamps are
 * stored in epoch milliseconds alongside the last junk size, while the cleaning flag lives only in
 * memory. Size totals are delegated to JunkSizeCalculator, and cache clearing goes to the
 * JunkTypeCache singleton. startJunkScan starts the library's CleanService with a size request and
 * records the scan time. shouldNotifyUser later compares that scan time with the request time and
 * the last clean notification.
 */
package com.free.innovations.mobile.security.antivirus.clean.source;

import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.clean.junk.JunkSizeCalculator;
import com.free.innovations.mobile.security.antivirus.clean.junk.JunkTypeCache;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import net.grandcentrix.tray.AppPreferences;

import java.util.List;

public class CleanPreferences implements CleanDataSource {
    private AppPreferences prefs;
    private Context context;
    /**
     * Not persisted, so it starts as false for each new instance.
     */
    private boolean cleaning;

    public CleanPreferences(Context context) {
        this.context = context;
        prefs = new AppPreferences(context);
    }

    @Override
    public void saveLastCleanTime() {
        prefs.put("KEY_LAST_CLEAN_TIME", System.currentTimeMillis());
    }

    @Override
    public Long getLastCleanTime() {
        return prefs.getLong("KEY_LAST_CLEAN_TIME", 0L);
    }

    @Override
    public boolean isCleanDue() {
        long lastCleanTime = prefs.getLong("KEY_LAST_CLEAN_TIME", 0L);
        // True once more than five minutes (300000 ms) have passed. With no saved time, the
        // default of 0 makes it true.
        return System.currentTimeMillis() - lastCleanTime > 300000L;
    }

    @Override
    public boolean isCleaning() {
        return cleaning;
    }

    @Override
    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }

    @Override
    public long calculateTypesSize(List<JunkType> types) {
        long totalSelectedSize = 0;
        // The types list must be non-null. A type whose junk list is null adds 0, and only checked
        // items within each type count.
        for (JunkType type : types) {
            long size = JunkSizeCalculator.sumSelectedSize(type.getJunks());
                totalSelectedSize += size;
        }
        return totalSelectedSize;
    }

    @Override
    public long calculateJunkSize(List<BaseJunk> junkList) {
        return JunkSizeCalculator.sumSelectedSize(junkList);
    }

    @Override
    public void clearJunkCache() {
        JunkTypeCache.getInstance().clear();
    }

    @Override
    public boolean isCleanTimeExpired() {
        // Same five-minute test against the same key as isCleanDue.
        return System.currentTimeMillis() - prefs.getLong("KEY_LAST_CLEAN_TIME", 0L) > 300000L;
    }

    @Override
    public void startJunkScan() {
        Intent intent = new Intent(context, CleanService.class);
        intent.putExtra("KEY_CLEAN_LIBRARY_GET_SIZE", true);
        context.startService(intent);
        // Records the time the scan was requested, not the time it finishes.
        saveJunkScanTime();
    }

    @Override
    public boolean isLongSinceClean() {
        // 1000*60*15 is 900000 ms (fifteen minutes), which fits in int arithmetic. With no clean
        // saved, the default of 0 makes this true.
        return System.currentTimeMillis() - getLastCleanTime() > 1000*60*15;
    }

    public void saveJunkScanTime() {
        // The key is shared with getJunkScanTime; changing it in only one place would lose the
        // stored value.
        prefs.put("KEY_LAST_JUNK_TIEM", System.currentTimeMillis());
    }

    public long getJunkScanTime() {
        return prefs.getLong("KEY_LAST_JUNK_TIEM", 0L);
    }

    @Override
    public boolean shouldNotifyUser() {
        // True only when the notify request was saved within two minutes (120000 ms) of the last
        // scan start, in either order, and more than an hour (3600000 ms) has passed since the
        // last clean notification. Example: a scan at t and a request at t+90000 pass the first
        // test. With no clean notification saved, the default of 0 passes the second.
        return Math.abs(getRequestNotifyTime() - getJunkScanTime()) < (1000*60*2) &&
               Math.abs(System.currentTimeMillis() - getCleanNotifyTime()) > (1000*60*60);

    }

    @Override
    public void saveJunkSize(long totalSize) {
        prefs.put("KEY_LAST_JUNK_SIZE", totalSize);
    }

    @Override
    public long getJunkSize()  {
        return prefs.getLong("KEY_LAST_JUNK_SIZE", 0L);
    }

    public long getRequestNotifyTime() {
        return prefs.getLong("KEY_LAST_REQUEST_JUNK_NOTIFY_TIME", 0L);
    }

    @Override
    public void saveRequestNotifyTime(long time) {
        prefs.put("KEY_LAST_REQUEST_JUNK_NOTIFY_TIME", time);
    }


    public long getCleanNotifyTime() {
        return prefs.getLong("KEY_LAST_CLEAN_NOTIFY_TIME", 0L);
    }

    @Override
    public void saveCleanNotifyTime(long time) {
        prefs.put("KEY_LAST_CLEAN_NOTIFY_TIME", time);
    }
}
