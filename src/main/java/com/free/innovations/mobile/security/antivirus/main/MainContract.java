/*
 * Declares the two package-private interfaces through which the main presenter and fragment talk,
 * so only classes in this package can implement or use them. MainView extends VisibilityListener
 * and mixes queries that report screen and device state with setters and show methods that change
 * what is displayed. MainScreen extends ResultCallback parameterised with MainView and adds
 * callbacks for refresh, loading scan data, the page being shown, and changes to icon, title,
 * progress, score, summary, banner, message and switches.
 */
package com.free.innovations.mobile.security.antivirus.main;

import android.graphics.drawable.Drawable;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;

import java.util.List;

/**
 * Presenter和Fragment间接口
 */
public class MainContract {

    /**
     * Implementations must also satisfy VisibilityListener. Queries such as getCacheSize (long),
     * getFreeMemory (long) and getMemoryPercent (int) return raw values; any formatting is left to
     * the caller.
     */
    interface MainView extends VisibilityListener {
        void setProtectionState(boolean protection);

        void resetScanState();

        void setRefreshEnabled(boolean enabled);

        /**
         * A method with the same signature is also declared on MainScreen, so one class
         * implementing both interfaces satisfies both with a single method.
         */
        void setProgress(int progress);

        boolean isLoading();

        boolean isUpdateAvailable();

        long getCacheSize();

        String getSummaryText();

        int getMemoryPercent();

        void showPermissionDialog();

        boolean isAccessibilityGranted();

        boolean isUsageStatsGranted();

        void setPermissionState(boolean granted);

        void showBoostDone();

        void showEmptyState();

        void setUpdateNoticeEnabled(boolean enabled);

        boolean isFirstRun();

        int getRiskCount();

        void setRiskBannerVisible(boolean enabled);

        void showRiskBanner();

        int getAppCount();

        boolean isWifiSecure();

        /**
         * Returns AdItem elements, while showAppLockList takes LockConfig elements, so the result
         * cannot be passed straight back into it.
         */
        List<AdItem> getLockedAppList();

        void showAppLockList(List<LockConfig> list);

        void showScanResult();

        void hideScanning();

        boolean isBoostNeeded();

        boolean isDeepScanNeeded();

        boolean isNotificationNeeded();

        void startAnimation();

        void onAnimationEnd();

        void showCleanDone();

        void refreshNotice();

        boolean isCleanupReady();

        boolean isScanning();

        boolean isProtected();

        int getScanScore();

        void setAutoScanEnabled(boolean enabled);

        void setWifiEnabled(boolean enabled);

        void setSafeBrowseEnabled(boolean enabled);

        void setBatteryChecked(boolean enabled);

        void setNotificationEnabled(boolean enabled);

        void setDeepScanEnabled(boolean enabled);

        void setCpuCoolEnabled(boolean enabled);

        boolean isDeepScanDone();

        boolean isNoticeShown();

        boolean isMemoryBoosted();

        boolean isWifiConnected();

        boolean isBatteryOptimized();

        boolean isNotificationBlocked();

        boolean isCpuCool();

        long getFreeMemory();

        boolean isAppLocked();

        boolean isCleanNeeded();

        boolean isBrowserProtected();

    }

    /**
     * The type argument ties this callback to MainView results; the on... methods carry the new
     * value, such as a Drawable, a String or a boolean.
     */
    interface MainScreen extends ResultCallback<MainView> {

        void onNoScanReport();

        void onRefresh();

        void loadScanData();

        void onPageShown();

        void onIconChanged(Drawable drawable);

        void onTitleChanged(String title);

        void setProgress(int progress);

        void onScoreChanged(int score);

        void onSummaryChanged(String text);

        void onVisibilityChanged(boolean enabled);

        void onToggleChanged(boolean enabled);

        void onAnimationToggled(boolean enabled);

        void onBannerIconChanged(Drawable drawable);

        void onMessageChanged(String text);

        void onSwitchChanged(boolean enabled);
    }
}
