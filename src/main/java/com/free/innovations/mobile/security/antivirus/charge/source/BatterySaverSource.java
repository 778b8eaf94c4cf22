/*
 * Contract for battery saver bookkeeping: save and notify timestamps with their cooldown checks, a
 * stored battery percent and capacity, and icon loading for app lists through an icon cache
 * callback.
 */
package com.free.innovations.mobile.security.antivirus.charge.source;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public interface BatterySaverSource {
    // Cooldown
    void markSaved();

    boolean isCooldownOver();

    long getRandomDelay();

    boolean isSavedToday();

    boolean isRescanDue();

    void clearCache();

    void cleanApps(List<AppItem> boostModel, AppIconCache
            .IconLoadCallback callback);

    void markNotified();

    boolean isNotifyDue();

    void updateBatteryPercent(int i);

    int getBatteryPercent();

    int getBatteryCapacity();

    void stopApps(List<String> paths, AppIconCache.IconLoadCallback callback);
}
