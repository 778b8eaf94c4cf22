/*
 * Describes wifi boost bookkeeping: recording and checking the last boost time, filtering apps to
 * those that use the internet, and loading app icons through an AppIconCache.
 */
package com.free.innovations.mobile.security.antivirus.wifi.source;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public interface WifiBoostPolicy {

    void saveBoostTime();

    /**
     * In TrayWifiBoostPolicy this is true ten minutes after the saved time or when nothing was
     * saved.
     */
    boolean isBoostExpired();

    boolean isBoostedToday();

    void loadIcons(List<String> packages, AppIconCache.IconLoadCallback callback, AppIconCache iconCache);

    void fillItemIcons(List<AppItem> items, AppIconCache.IconLoadCallback callback, AppIconCache iconCache);

    List<AppItem> filterInternetApps(List<AppItem> items);
}
