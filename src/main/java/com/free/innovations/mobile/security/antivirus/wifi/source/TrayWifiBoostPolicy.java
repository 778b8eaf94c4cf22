/*
 * Keeps the wifi boost timing in Tray AppPreferences under a single key holding the last boost
 * time in milliseconds. The expiry and same-day checks both read that key, so they depend on
 * saveBoostTime having run. It also filters apps that hold the INTERNET permission, and icon
 * loading passes straight to the given AppIconCache.
 */
package com.free.innovations.mobile.security.antivirus.wifi.source;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtils;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TrayWifiBoostPolicy implements WifiBoostPolicy {

    private net.grandcentrix.tray.AppPreferences preferences;
    private Context context;

    public TrayWifiBoostPolicy(Context context) {
        this.context = context;
        preferences = new net.grandcentrix.tray.AppPreferences(context);
    }

    @Override
    public void saveBoostTime() {
        // Stores wall-clock milliseconds, so changing the device clock shifts both the expiry and
        // the same-day checks.
        preferences.put("KEY_WIFI_BOOST_LAST_TIME", System.currentTimeMillis());
    }

    // A boost counts as expired ten minutes after the last one.
    @Override
    public boolean isBoostExpired() {
        // Example: a boost saved at t and checked at t + 600000 ms is expired. With no saved time
        // the default 0 makes the difference huge, so it reports expired.
        return System.currentTimeMillis() - readLastBoostTime() >= 600000L;
    }

    private long readLastBoostTime() {
        return preferences.getLong("KEY_WIFI_BOOST_LAST_TIME", 0L);
    }

    @Override
    public boolean isBoostedToday() {
        long lastTime = readLastBoostTime();

        // 0 is the default when nothing was saved, and it is treated as never boosted.
        if (lastTime != 0L) {
            Calendar lastCalendar = new GregorianCalendar();
            lastCalendar.setTimeInMillis(lastTime);

            Calendar todayCalendar = new GregorianCalendar();
            todayCalendar.setTimeInMillis(System.currentTimeMillis());

            // Both day-of-year and year must match, so the same date in an earlier year does not
            // count. GregorianCalendar uses the default time zone.
            return lastCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)
                    && lastCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR);
        }

        return false;
    }

    @Override
    public void loadIcons(List<String> packages, AppIconCache.IconLoadCallback callback, AppIconCache iconCache) {
        iconCache.loadIcons(packages, callback);
    }

    @Override
    public void fillItemIcons(List<AppItem> packages, AppIconCache.IconLoadCallback callback, AppIconCache iconCache) {
        iconCache.fillItemIcons(packages, callback);
    }

    @Override
    public List<AppItem> filterInternetApps(List<AppItem> candidates) {
        List<AppItem> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        for (AppItem app : candidates) {
            // The concatenation yields "android.permission.INTERNET". Matching items are copied
            // into a new list in their original order, and an empty input gives an empty list.
            if (PermissionUtils.hasPermission(packageManager, app.getPackageName(), "android" + ".permission.INTERNET")) {
                apps.add(app);
            }
        }

        return apps;
    }
}
