/*
 * Drives the main screen: each show pushes stored flags, counts and notice text into the view, and
 * each hide drops the subscriptions started here. Many other methods just read or write one flag
 * or number in the injected stores and scanners. Background work runs as RxJava chains that
 * subscribe on the computation scheduler and deliver on the main thread, each added to one
 * CompositeSubscription. A repeating two-second timer, started by showBoostDone and stopped by
 * showScanResult or onHide, makes the view reload scan data through TimerTickAction.
 */
package com.free.innovations.mobile.security.antivirus.main;

import static com.google.common.base.Preconditions.checkNotNull;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.endpage.source.StatusStore;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettings;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the main screen. Every Subscription it creates is passed to one shared
 * CompositeSubscription, so onHide can reach them all.
 */
public class MainPresenter implements MainContract.MainView {
    private final MainContract.MainScreen view;
    /**
     * Handle of the repeating tick started by showBoostDone; null until then, and replaced by each
     * later call.
     */
    private Subscription timerSubscription;
    /**
     * True only until the end of the first onShow, so updateMenuState sets the toggle on the first
     * show alone.
     */
    private boolean firstRun = true;
    private CleanScanner scanManager;
    private CleanDataSource cleanSource;
    private WifiBoostData wifiSource;
    private BoostRepository boostSource;
    private com.free.innovations.mobile.security.antivirus.settings.language.AppSettings settings;
    private ServiceState serviceSource;
    private StatusStore endPageSource;
    private AppLockView appLockSource;
    private AppSettings prefs;
    private NotifyHelper notifyManager;
    private NotifyHelper secondNotifyManager;
    /**
     * Not reassigned in this class, so isActive returns true and onHide goes on to clear the
     * composite.
     */
    private boolean active = true;
    private AdPageManager lockListView;
    /**
     * CompositeSubscription.clear unsubscribes its members but leaves the composite usable, so
     * chains started after a hide can still be added here.
     */
    private CompositeSubscription subscriptions;

    /**
     * Only lockListView, view, scanManager, prefs and appLockSource are null-checked; the other
     * sources are stored as given. The view receives the presenter last, after every field is set,
     * so any call back into the presenter from onResult finds the fields ready.
     */
    public MainPresenter(AdPageManager lockListView,
                         CleanScanner scanManager,
                         BoostRepository boostSource,
                         com.free.innovations.mobile.security.antivirus.settings.language.AppSettings settings,
                         ServiceState serviceSource,
                         AppSettings prefs,
                         WifiBoostData wifiSource,
                         AppLockView appLockSource,
                         CleanDataSource cleanSource,
                         NotifyHelper notifyManager,
                         NotifyHelper secondNotifyManager,
                         StatusStore endPageSource,
                         MainContract.MainScreen view) {
        this.lockListView = checkNotNull(lockListView);
        this.view = checkNotNull(view);
        this.scanManager = checkNotNull(scanManager);
        this.prefs = checkNotNull(prefs);
        this.appLockSource = checkNotNull(appLockSource);
        this.cleanSource = cleanSource;
        this.wifiSource = wifiSource;
        this.notifyManager = notifyManager;
        this.secondNotifyManager = secondNotifyManager;
        this.boostSource = boostSource;
        this.serviceSource = serviceSource;
        this.settings = settings;
        this.endPageSource = endPageSource;
        subscriptions = new CompositeSubscription();
        this.view.onResult(this);
    }

    /**
     * firstRun is cleared only after updateMenuState has run, which is what limits its toggle
     * branch to the first show.
     */
    @Override
    public void onShow() {
        refreshIfServiceEnabled();
        showReportIfScanned();
        updateAppLockSummary();
        updateMenuState();
        firstRun = false;
    }

    /**
     * Removing timerSubscription from the composite also unsubscribes it, stopping the ticks;
     * clear then unsubscribes the chains still held.
     */
    @Override
    public void onHide() {
        subscriptions.remove(timerSubscription);
        if (isActive()) {
            subscriptions.clear();
        }
    }

    /**
     * showEmptyState also calls onSummaryChanged, with a day count, so whichever of the two runs
     * last decides the summary text.
     */
    private void updateAppLockSummary() {
        String lastLockedPackage = appLockSource.getForegroundPackage();
        view.onSummaryChanged(lastLockedPackage);
    }

    /**
     * Example: on the first show, with isFirstMainDrawMenu false and a count of 3, the toggle is
     * set true because 3 > 0; with a count of 0 it is set false. Later shows skip the toggle and
     * refresh only the switch, progress, visibility and animation.
     */
    private void updateMenuState() {
        boolean isScanning = prefs.isNewSafeMessage();
        int scanScore = notifyManager.getCount();
        view.onSwitchChanged(isScanning);
        view.setProgress(scanScore);
        if (firstRun) {
            boolean isDeviceScanned = prefs.isFirstMainDrawMenu() || scanScore > 0;
            view.onToggleChanged(isDeviceScanned);
        }
        view.onVisibilityChanged(prefs.isNewPrivatePhoto());
        view.onAnimationToggled(serviceSource.isNoticeEnabled());
    }

    /**
     * The report page needs a successful scan, at least one risk, and either the device-page flag
     * or the report-page setting. The success flag is reset on both branches, so each successful
     * scan leads to one report at most; the device-page flag is cleared only when a report is
     * scheduled.
     */
    private void showReportIfScanned() {
        boolean isScanReady = prefs.getSuccessScan();
        if (isScanReady && getRiskCount() > 0 && (prefs.isShowDevicePage() || serviceSource.isReportPageEnabled())) {
            // The view and analytics calls run on the main thread once the delayed source emits;
            // the subscription is kept, so onHide can cancel a report that is still pending.
            subscriptions.add(scanManager.emptyStringAfterDelay(700)
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            view.onPageShown();
                            Analytics.umeng().onEvent("scan_return_report");
                            Analytics.appsFlyer().onEvent("一键扫描返回到报告页");
                        }
                    }));
            prefs.setShowDevicePage(false);
        } else {
            view.onNoScanReport();
        }
        prefs.setSuccessScan(false);

    }

    /**
     * Used by showReportIfScanned, where a count of zero means no report is shown.
     */
    @Override
    public int getRiskCount() {
        return scanManager.getSafeScanTimes();
    }

    /**
     * The notice title is pushed only while serviceSource reports scanning, which is the value
     * isUsageStatsGranted returns.
     */
    @Override
    public void refreshNotice() {
        if (isUsageStatsGranted()) {
            view.onMessageChanged(serviceSource.getNoticeItem().getTitle());
        }
    }

    /**
     * Loads the random package list off the main thread, splits it into package names and sets the
     * banner icon once for each name, so the last name emitted decides the final icon. Errors are
     * only printed. onAnimationEnd refreshes the list read here.
     */
    @Override
    public void showCleanDone() {
        Subscription s = boostSource.getRandomPackages()
                .flatMap(ArrayListFlattener.getInstance())
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String text) {
                        view.onBannerIconChanged(AppIconHelper.getAppIcon(text));
                    }
                });
        subscriptions.add(s);
    }


    /**
     * Reads the same stored flag that setAutoScanEnabled writes.
     */
    @Override
    public boolean isAccessibilityGranted() {
        return prefs.isFirstShowMainActivity();
    }

    @Override
    public void setAutoScanEnabled(boolean enabled) {
        prefs.setFirstShowMainActivity(enabled);
    }

    /**
     * Also the gate for refreshNotice and, negated, for showPermissionDialog.
     */
    @Override
    public boolean isUsageStatsGranted() {
        return serviceSource.isScanning();
    }

    /**
     * Item loading and the icon lookup both run on the computation scheduler, because the lift
     * sits before the switch to the main thread; only finished Drawables reach the view. Errors
     * are printed and end the chain.
     */
    @Override
    public void showRiskBanner() {
        // BoostResultMapper turns each AppItem into a Drawable, via wrapBoostResult, before it
        // reaches the main-thread subscriber.
        Subscription s = boostSource.loadBoostItems(false)
                .flatMap(ListFlattener.getInstance())
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().computation())
                .lift(BoostResultMapper.create(this))
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Drawable>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        view.onIconChanged(drawable);
                    }
                });
        subscriptions.add(s);
    }

    // Turns each boost result into the icon of its package before passing it on.
    Subscriber wrapBoostResult(final Subscriber subscriber) {
        // Completion and errors are forwarded unchanged; only onNext is mapped, from the item's
        // package name to its icon, so the downstream subscriber receives Drawables.
        Subscriber<AppItem> subscriber1 = new Subscriber<AppItem>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(AppItem result) {
                String text = result.getPackageName();
                subscriber.onNext(AppIconHelper.getAppIcon(text));
            }
        };
        return subscriber1;
    }


    /**
     * Acts only when the notice is enabled and serviceSource is not scanning, and records the
     * current time as the app update time before showing the notice title.
     */
    @Override
    public void showPermissionDialog() {
        if (serviceSource.isNoticeEnabled() && !serviceSource.isScanning()) {
            prefs.setAppUpdateTime(System.currentTimeMillis());
            view.onTitleChanged(serviceSource.getNoticeItem().getTitle());
        }
    }

    @Override
    public String getSummaryText() {
        return serviceSource.getNoticeItem().getDescription();
    }

    /**
     * Same isNoticeEnabled check that isUpdateAvailable returns and updateMenuState sends to
     * onAnimationToggled.
     */
    public void refreshIfServiceEnabled() {
        if (serviceSource.isNoticeEnabled()) {
            view.onRefresh();
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The check skips the write when the click-rate flag is already true, so it is set at most
     * once.
     */
    @Override
    public void hideScanning() {
        if (!scanManager.isClickRate()) {
            scanManager.setClickRate(true);
        }
    }

    /**
     * Emits a tick every 2000 ms; each tick reaches onTimerTick on the main thread through
     * TimerTickAction, and ticks that arrive while the consumer lags are dropped.
     */
    @Override
    public void showBoostDone() {
        timerSubscription = Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(TimerTickAction.create(this));
        subscriptions.add(timerSubscription);
    }

    /**
     * The tick count is ignored; every tick just asks the view to reload scan data.
     */
    void onTimerTick(Long timer) {
        view.loadScanData();
    }

    /**
     * Stops the timer but leaves it in the composite; the null check covers calls made before
     * showBoostDone.
     */
    @Override
    public void showScanResult() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Shows the number of days since install only when antivirus is enabled and that number has
     * risen past the stored count, and then stores it. Example: stored count 2 and an install
     * three days back giving 3, so 3 is saved and shown; a second call the same day finds 3 > 3
     * false and does nothing.
     */
    @Override
    public void showEmptyState() {
        if (settings.isAntivirusEnabled()) {
            long notProtectTime = System.currentTimeMillis() - prefs.getFirstInstallTime();
            int notProtectDays = DateTimeUtil.toDays(notProtectTime);
            int lastProtectDays = prefs.getProtectAppDays();
            if (notProtectDays > 0 && notProtectDays > lastProtectDays) {
                prefs.setProtectAppDays(notProtectDays);
                view.onSummaryChanged(String.valueOf(notProtectDays));
            }
        }
    }

    @Override
    public void setDeepScanEnabled(boolean enabled) {
        wifiSource.setEnabled(enabled);
    }

    /**
     * Refreshes the package list that showCleanDone reads.
     */
    @Override
    public void onAnimationEnd() {
        boostSource.refreshRandomPackages();
    }

    /**
     * Reads the flag written by setWifiEnabled.
     */
    @Override
    public boolean isWifiConnected() {
        return scanManager.isAppLockClickFirst();
    }

    @Override
    public void setWifiEnabled(boolean enabled) {
        scanManager.setAppLockClickFirst(enabled);
    }

    /**
     * Reads the flag written by setBatteryChecked.
     */
    @Override
    public boolean isBoostNeeded() {
        return scanManager.isBrowseClickFirst();
    }

    @Override
    public void setBatteryChecked(boolean enabled) {
        scanManager.setBrowseClickFirst(enabled);
    }

    @Override
    public void setUpdateNoticeEnabled(boolean enabled) {
        scanManager.setFirstFeedbackDialogShown(enabled);
    }

    @Override
    public boolean isDeepScanNeeded() {
        return scanManager.isFeedbackDialogShown();
    }

    @Override
    public boolean isNotificationNeeded() {
        return !scanManager.isFirstClean();
    }

    @Override
    public void startAnimation() {
        cleanSource.clearJunkCache();
    }

    @Override
    public boolean isLoading() {
        // True when no app-lock password is set.
        return TextUtils.isEmpty(appLockSource.getPassword());
    }

    @Override
    public int getAppCount() {
        return scanManager.getVirusNum();
    }

    @Override
    public int getMemoryPercent() {
        return scanManager.getPrivacyNum();
    }

    /**
     * Same antivirus flag that gates showEmptyState.
     */
    @Override
    public boolean isCleanupReady() {
        return settings.isAntivirusEnabled();
    }

    @Override
    public long getCacheSize() {
        // Whole days between now and the stored one-key-scan time.
        return DateUtil.daysBetween(System.currentTimeMillis(), prefs.getOneKeyScanFragment());
    }

    /**
     * Sum of the junk size and the last memory size, as their sources report them;
     * isBatteryOptimized compares it with 500 MB.
     */
    @Override
    public long getFreeMemory() {
        long cacheSize = cleanSource.getJunkSize();
        long memorySize = boostSource.getLastMemorySize();
        return cacheSize + memorySize;
    }

    /**
     * Increments the stored exit count that isBatteryOptimized reads.
     */
    @Override
    public void resetScanState() {
        scanManager.incrementMainExitTimes();
    }

    // True on every configured n-th exit when the last clean is over 15 minutes old
    // and more than 500 MB could be freed.
    @Override
    public boolean isBatteryOptimized() {
        boolean isBoostNeeded = false;
        int exitTimes = scanManager.getMainExitTimes();
        // A stored count of zero, or a level of zero below, returns false; the level check also
        // keeps the modulo from dividing by zero.
        if (exitTimes != 0) {
            int boostTimeLevel = serviceSource.getLevel();
            if (boostTimeLevel != 0) {
                // The increment is local, so it tests the coming exit without changing the stored
                // count. Example: stored 5 with level 3 gives 6 % 3 == 0, a candidate; stored 4
                // gives 5 % 3 == 2, false.
                exitTimes++;
                // 15 * 60 * 1000 is 900,000 ms, and 500 * 1024 * 1024L is 524,288,000 bytes, with
                // the L keeping the product a long. While the busy flag is set, the result stays
                // false.
                if ((exitTimes % boostTimeLevel == 0) && !isScanBusy() && (System.currentTimeMillis() - cleanSource.getLastCleanTime() > 15 * 60 * 1000) && getFreeMemory() > 500 * 1024 * 1024L) {
                    isBoostNeeded = true;
                }
            }
        }
        return isBoostNeeded;
    }

    /**
     * Shares its flag with setSafeBrowseEnabled; while it is true, isBatteryOptimized returns
     * false.
     */
    public boolean isScanBusy() {
        return scanManager.isMainExitJunkCleanDialogShown();
    }

    @Override
    public void setSafeBrowseEnabled(boolean enabled) {
        scanManager.setMainExitJunkCleanDialogShown(enabled);
    }

    /**
     * Reads the flag written by setNotificationEnabled.
     */
    @Override
    public boolean isMemoryBoosted() {
        return settings.isFloatBallEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        settings.setFloatBallEnabled(enabled);
    }

    /**
     * Reads the flag written by setCpuCoolEnabled.
     */
    @Override
    public boolean isWifiSecure() {
        return prefs.isFirstMainBack();
    }

    @Override
    public void setCpuCoolEnabled(boolean enabled) {
        prefs.setFirstMainBack(enabled);
    }

    @Override
    public void setRiskBannerVisible(boolean enabled) {
        prefs.setFirstMainDrawMenu(false);
    }

    @Override
    public boolean isBrowserProtected() {
        return appLockSource.isPermissionGranted();
    }

    /**
     * The inverse of isLoading: true once a non-empty password is stored.
     */
    @Override
    public boolean isAppLocked() {
        return !TextUtils.isEmpty(appLockSource.getPassword());
    }

    @Override
    public boolean isCleanNeeded() {
        return appLockSource.isIntrudersSwitchOn();
    }

    /**
     * The same flag updateMenuState sends to onVisibilityChanged; setPermissionState writes it.
     */
    @Override
    public boolean isNotificationBlocked() {
        return prefs.isNewPrivatePhoto();
    }

    @Override
    public void setPermissionState(boolean enabled) {
        prefs.setNewPrivatePhoto(enabled);
    }

    @Override
    public boolean isCpuCool() {
        return !appLockSource.isSafeMessageUnlockEnabled();
    }

    @Override
    public boolean isDeepScanDone() {
        return appLockSource.isSafeMessageLockScreenOff();
    }

    @Override
    public boolean isNoticeShown() {
        return appLockSource.isUsageAccessSettingsIgnored();
    }

    /**
     * The same flag updateMenuState sends to onSwitchChanged; setRefreshEnabled writes it.
     */
    @Override
    public boolean isScanning() {
        return prefs.isNewSafeMessage();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        prefs.setNewSafeMessage(enabled);
    }

    /**
     * The same count updateMenuState passes to setProgress and uses for the first-show toggle.
     */
    @Override
    public int getScanScore() {
        return notifyManager.getCount();
    }

    /**
     * Reads the enabled state that setProtectionState writes.
     */
    @Override
    public boolean isProtected() {
        return notifyManager.isEnabled();
    }

    @Override
    public void setProtectionState(boolean enabled) {
        notifyManager.setEnabled(enabled);
    }

    @Override
    public boolean isUpdateAvailable() {
        return serviceSource.isNoticeEnabled();
    }

    @Override
    public boolean isFirstRun() {
        return serviceSource.isFirstLaunch();
    }

    @Override
    public List<AdItem> getLockedAppList() {
        return serviceSource.getAdConfig().getAdItems();
    }

    /**
     * Stores the value as the end-page status; the view is not updated here.
     */
    @Override
    public void setProgress(int memoryPercent) {
        endPageSource.setStatus(memoryPercent);
    }

    @Override
    public void showAppLockList(List<LockConfig> list) {
        lockListView.setNativeAds(list);
    }

}
