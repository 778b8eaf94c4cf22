/*
 * Defines what the clean feature needs from its state store. That covers the last clean time and
 * clean-due checks, scan and notification timestamps, the in-progress cleaning flag, size totals
 * over junk lists and types, and the last recorded junk size.
 */
package com.free.innovations.mobile.security.antivirus.clean.source;

import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public interface CleanDataSource {
    void saveLastCleanTime();
    Long getLastCleanTime();
    boolean isCleanDue();
    boolean isCleaning();
    void setCleaning(boolean cleaning);
    long calculateTypesSize(List<JunkType> types);
    long calculateJunkSize(List<BaseJunk> junkList);
    void clearJunkCache();
    boolean isCleanTimeExpired();
    void startJunkScan();
    boolean isLongSinceClean();
    void saveCleanNotifyTime(long time);
    void saveRequestNotifyTime(long time);
    boolean shouldNotifyUser();
    void saveJunkSize(long totalSize);
    long getJunkSize();
}
