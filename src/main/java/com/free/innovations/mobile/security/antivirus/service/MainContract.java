/*
 * Declares the presenter and view pair for the main screen. MainPresenter takes commands for
 * scanning, cleaning, boosting, package handling, the transparent layer and Wi-Fi, and receives
 * its MainView through ResultCallback.onResult. MainView offers setters, show and hide calls, and
 * queries the presenter uses to read screen state.
 */
package com.free.innovations.mobile.security.antivirus.service;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.charge.source.model.BatteryInfo;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkGroups;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiCacheItem;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

/**
 * Holds only the two nested interfaces and has no state of its own.
 */
public class MainContract {

    /**
     * Through ResultCallback the presenter receives its MainView with onResult, the reverse
     * direction of ServiceContract.
     */
    public interface MainPresenter extends ResultCallback<MainView> {

        /**
         * The event code and its untyped payload are passed as a pair; the payload's type depends
         * on the implementation.
         */
        void handleEvent(int eventType, Object object);

        void processPackage(String pkg);

        void removePackage(String pkg);

        void clearCache();

        void cleanAll();

        void boost();

        void startScan();

        void pauseScan();

        void closeTransparent();

        void stopScan();

        void refreshData();

        void release();

        /**
         * Takes an AdList named callback, so the caller passes the ad list along with the request.
         */
        void showTransparent(AdList callback);

        /**
         * Stores a WifiScanResult for Wi-Fi scan results, separate from the view.
         */
        void setWifiCallback(WifiScanResult callback);

    }

    /**
     * VisibilityListener adds onShow and onHide to the view methods below.
     */
    interface MainView extends VisibilityListener {

        /**
         * Without the public modifier, MainView is visible only inside this package, while
         * MainPresenter is public.
         */
        void setSafeMessageUnlockEnabled(boolean enabled);

        void setWifiAutoScanEnabled(boolean enabled);

        void setTotalSize(long size);

        void setCacheSize(long size);

        void setScore(int score);

        void setCount(int count);

        void setScanFinished(boolean finished);

        void setPrivatePhotoUnlockEnabled(boolean enabled);

        void showDetails();

        void hideDetails();

        void addRemindedSsid(String ssid);

        void addPkgInfo(String message);

        void showChargeInfo(BatteryInfo info);

        void showSettings();

        void cancelTicker();

        void showEmpty();

        void showResultPage();

        void showNetworkError();

        void showCleanResult(JunkGroups groups);

        void showPermissionTip();

        void showWifiDetail(String name, String signal, String speed, String security, boolean saved);

        void updateTransparent();

        void setProgress(int progress);

        void onScanFinish();

        void onCleanFinish();

        void hideProgress();

        void startAnimation();

        void stopAnimation();

        /**
         * These boolean queries let the presenter read state held by the view instead of storing
         * its own copies.
         */
        boolean isWifiAutoScanEnabled();

        boolean isLockPasswordEmpty();

        boolean isScanFinished();

        boolean isStrangeWifiEnabled();

        boolean isWifiConnected();

        /**
         * Both Wi-Fi getters return a WifiCacheItem; the current connection and cached details
         * come from the view.
         */
        WifiCacheItem getCurrentWifi();

        WifiCacheItem getWifiInfo();

        void resetView();

        /**
         * Permission is checked with hasPermission and requested with requestPermission, as
         * separate calls.
         */
        boolean hasPermission();

        void finishView();

        void requestPermission();

    }

}
