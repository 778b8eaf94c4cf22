package com.free.innovations.mobile.security.antivirus.main;

import static com.google.common.base.Preconditions.checkNotNull;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fast.android.boostlibrary.model.BoostResult;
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
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsRepository;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.quick.android.notifylibrary.manager.NotifyHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the main screen. Every Subscription it creates is passed to one shared
 * CompositeSubscription, so detach can reach them all.
 */
public class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;
    private Subscription timerSubscription;
    private boolean firstRun = true;
    private CleanScanner scanManager;
    private CleanDataSource cleanSource;
    private WifiBoostData wifiSource;
    private BoostRepository boostSource;
    private SettingsRepository settings;
    private ServiceState serviceSource;
    private StatusStore endPageSource;
    private AppLockView appLockSource;
    private AppSettings prefs;
    private NotifyHelper notifyManager;
    private NotifyHelper secondNotifyManager;
    private boolean active = true;
    private AdPageManager lockListView;
    private CompositeSubscription subscriptions;

    /**
     * Only the first five dependencies are null-checked. The others are stored as given, and later
     * methods use them without a check.
     */
    public MainPresenter(AdPageManager lockListView,
                         CleanScanner scanManager,
                         BoostRepository boostSource,
                         SettingsRepository settings,
                         ServiceState serviceSource,
                         AppSettings prefs,
                         WifiBoostData wifiSource,
                         AppLockView appLockSource,
                         CleanDataSource cleanSource,
                         NotifyHelper notifyManager,
                         NotifyHelper secondNotifyManager,
                         StatusStore endPageSource,
                         MainContract.View view) {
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
        // Runs last, so any callback from the view during attach finds every field already
        // assigned.
        this.view.attachView(this);
    }

    @Override
    public void onShow() {
        // Order matters: updateMenuState reads firstRun, so it is cleared only after all updates
        // have run.
        refreshIfServiceEnabled();
        showReportIfScanned();
        updateAppLockSummary();
        updateMenuState();
        firstRun = false;
    }

    @Override
    public void detach() {
        subscriptions.b(timerSubscription);
        if (isActive()) {
            subscriptions.c();
        }
    }

    private void updateAppLockSummary() {
        String lastLockedPackage = appLockSource.getSummary();
        view.onSummaryChanged(lastLockedPackage);
    }

    private void updateMenuState() {
        boolean isScanning = prefs.isNewSafeMessage();
        int scanScore = notifyManager.getCount();
        view.onSwitchChanged(isScanning);
        view.onProgressChanged(scanScore);
        // The toggle is pushed only on the first show after construction. It is true when the
        // draw-menu flag is set or the count is above zero.
        if (firstRun) {
            boolean isDeviceScanned = prefs.isFirstMainDrawMenu() || scanScore > 0;
            view.onToggleChanged(isDeviceScanned);
        }
        view.onVisibilityChanged(prefs.isNewPrivatePhoto());
        view.onAnimationToggled(serviceSource.isAnimationEnabled());
    }

    private void showReportIfScanned() {
        boolean isScanReady = prefs.getSuccessScan();
        // A report needs three things: a successful scan, at least one risk, and either the
        // device-page flag or the report-page setting.
        if (isScanReady && getRiskCount() > 0 && (prefs.isShowDevicePage() || serviceSource.isReportPageEnabled())) {
            subscriptions.a(scanManager.emptyStringAfterDelay(700)
                    .b(SchedulerProviderImpl.getInstance().computation())
                    .a(SchedulerProviderImpl.getInstance().mainThread())
                    .a(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            view.onPageShown();
                            Analytics.umeng().onEvent("scan_return_report");
                            Analytics.appsFlyer().onEvent("一键扫描返回到报告页");
                        }
                    }));
            // Cleared right away, so the device-page flag triggers at most one report.
            prefs.setShowDevicePage(false);
        } else {
            view.onReportSkipped();
        }
        // Reset in both branches, so one successful scan leads to at most one report decision.
        prefs.setSuccessScan(false);

    }

    @Override
    public int getRiskCount() {
        return scanManager.getSafeScanTimes();
    }

    @Override
    public void refreshNotice() {
        if (isUsageStatsGranted()) {
            view.onMessageChanged(serviceSource.getNoticeItem().getTitle());
        }
    }

    /**
     * Loads an icon for each package name in the random list. Errors are only printed, and the
     * view is not told.
     */
    @Override
    public void showCleanDone() {
        Subscription s = boostSource.getRandomPackages()
                .b(ArrayListFlattener.getInstance())
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String text) {
                        view.onAppIconLoaded(AppIconHelper.getAppIcon(text));
                    }
                });
        subscriptions.a(s);
    }


    @Override
    public boolean isAccessibilityGranted() {
        return prefs.isFirstShowMainActivity();
    }

    @Override
    public void setAutoScanEnabled(boolean enabled) {
        prefs.setFirstShowMainActivity(enabled);
    }

    @Override
    public boolean isUsageStatsGranted() {
        return serviceSource.isScanning();
    }

    @Override
    public void showRiskBanner() {
        // BoostResultMapper turns each BoostResult into a Drawable, via wrapBoostResult, before it
        // reaches the main-thread subscriber.
        Subscription s = boostSource.loadBoostItems(false)
                .b(ListFlattener.getInstance())
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().computation())
                .lift(BoostResultMapper.create(this))
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(new Subscriber<Drawable>() {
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
        subscriptions.a(s);
    }

    // Turns each boost result into the icon of its package before passing it on.
    Subscriber wrapBoostResult(final Subscriber subscriber) {
        Subscriber<BoostResult> subscriber1 = new Subscriber<BoostResult>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Completion and errors pass through unchanged; only items are converted.
                subscriber.onError(e);
            }

            @Override
            public void onNext(BoostResult result) {
                String text = result.getText();
                subscriber.onNext(AppIconHelper.getAppIcon(text));
            }
        };
        return subscriber1;
    }


    @Override
    public void showPermissionDialog() {
        // Acts only when notices are enabled and isScanning is false. The update time is recorded
        // before the title is changed.
        if (serviceSource.isNoticeEnabled() && !serviceSource.isScanning()) {
            prefs.setAppUpdateTime(System.currentTimeMillis());
            view.onTitleChanged(serviceSource.getNoticeItem().getTitle());
        }
    }

    @Override
    public String getSummaryText() {
        return serviceSource.getNoticeItem().getDescription();
    }

    public void refreshIfServiceEnabled() {
        if (serviceSource.isNoticeEnabled()) {
            view.onRefresh();
        }
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void hideScanning() {
        // The flag is written only once; later calls leave it as it is.
        if (!scanManager.isClickRate()) {
            scanManager.setClickRate(true);
        }
    }

    @Override
    public void showBoostDone() {
        // The subscription is kept in a field so showScanResult can reach it. A second call
        // replaces the field, so only the latest timer is reachable there.
        timerSubscription = Observable.a(2000L, TimeUnit.MILLISECONDS)
                .d()
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .a(TimerTickAction.create(this));
        subscriptions.a(timerSubscription);
    }

    /**
     * The tick value is not used.
     */
    void onTimerTick(Long timer) {
        view.loadScanData();
    }

    @Override
    public void showScanResult() {
        if (timerSubscription != null) {
            timerSubscription.a_();
        }
    }

    @Override
    public void showEmptyState() {
        if (settings.isAntivirusEnabled()) {
            // Time since first install, converted to whole days by DateTimeUtil.toDays.
            long notProtectTime = System.currentTimeMillis() - prefs.getFirstInstallTime();
            int notProtectDays = DateTimeUtil.toDays(notProtectTime);
            int lastProtectDays = prefs.getProtectAppDays();
            // Shown only when the day count grows. Example: stored 2, now 3, so store 3 and show
            // "3". A second call on that day sees 3 > 3 is false and does nothing. Zero days is
            // never shown.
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

    @Override
    public void onAnimationEnd() {
        boostSource.refreshRandomPackages();
    }

    @Override
    public boolean isWifiConnected() {
        return scanManager.isAppLockClickFirst();
    }

    @Override
    public void setWifiEnabled(boolean enabled) {
        scanManager.setAppLockClickFirst(enabled);
    }

    @Override
    public boolean isBoostNeeded() {
        return scanManager.isBrowseClickFirst();
    }

    @Override
    public void setBatteryChecked(boolean enabled) {
        scanManager.setBrowseClickFirst(enabled);
    }

    @Override
    public void setNoticeVisible(boolean enabled) {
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
        // True when the locked package is null or empty.
        return TextUtils.isEmpty(appLockSource.getLockedPackage());
    }

    @Override
    public int getAppCount() {
        return scanManager.getVirusNum();
    }

    @Override
    public int getMemoryPercent() {
        return scanManager.getPrivacyNum();
    }

    @Override
    public boolean isCleanupReady() {
        return settings.isAntivirusEnabled();
    }

    @Override
    public long getCacheSize() {
        // Elapsed time between now and the stored one-key-scan value.
        return DateUtil.elapsed(System.currentTimeMillis(), prefs.getOneKeyScanFragment());
    }

    @Override
    public long getFreeMemory() {
        // isBatteryOptimized compares this sum with 500 * 1024 * 1024 = 524288000.
        long cacheSize = cleanSource.getJunkSize();
        long memorySize = boostSource.getLastMemorySize();
        return cacheSize + memorySize;
    }

    @Override
    public void resetScanState() {
        // This is the only place in this class that changes the stored exit count.
        // isBatteryOptimized only reads it.
        scanManager.incrementMainExitTimes();
    }

    // True on every configured n-th exit when the last clean is over 15 minutes old
    // and more than 500 MB could be freed.
    @Override
    public boolean isBatteryOptimized() {
        boolean isBoostNeeded = false;
        int exitTimes = scanManager.getMainExitTimes();
        // A zero exit count or a zero level returns false. The level check also prevents a modulo
        // by zero.
        if (exitTimes != 0) {
            int boostTimeLevel = serviceSource.getLevel();
            if (boostTimeLevel != 0) {
                // The local copy is one ahead of the stored count, so the test looks at the next
                // exit. Example: stored 3, level 4, so 4 % 4 == 0 passes.
                exitTimes++;
                // 15 * 60 * 1000 = 900000 ms since the last clean. The free-memory sum must exceed
                // 524288000.
                if ((exitTimes % boostTimeLevel == 0) && !isScanBusy() && (System.currentTimeMillis() - cleanSource.getLastCleanTime() > 15 * 60 * 1000) && getFreeMemory() > 500 * 1024 * 1024L) {
                    isBoostNeeded = true;
                }
            }
        }
        return isBoostNeeded;
    }

    public boolean isScanBusy() {
        return scanManager.isMainExitJunkCleanDialogShown();
    }

    @Override
    public void setSafeBrowseEnabled(boolean enabled) {
        scanManager.setMainExitJunkCleanDialogShown(enabled);
    }

    @Override
    public boolean isMemoryBoosted() {
        return settings.isBatteryAlertEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        settings.setCpuAlertEnabled(enabled);
    }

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
        return appLockSource.isLockEnabled();
    }

    @Override
    public boolean isAppLocked() {
        return appLockSource.isLockSet();
    }

    @Override
    public boolean isCleanNeeded() {
        return appLockSource.isAutoLockEnabled();
    }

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
        return appLockSource.isLockedNow();
    }

    @Override
    public boolean isDeepScanDone() {
        return appLockSource.isRelockEnabled();
    }

    @Override
    public boolean isNoticeShown() {
        return appLockSource.isGuideShown();
    }

    @Override
    public boolean isScanning() {
        return prefs.isNewSafeMessage();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        prefs.setNewSafeMessage(enabled);
    }

    @Override
    public int getScanScore() {
        return notifyManager.getCount();
    }

    @Override
    public boolean isProtected() {
        return notifyManager.isEnabled();
    }

    @Override
    public void setEmptyVisible(boolean enabled) {
        notifyManager.setEnabled(enabled);
    }

    @Override
    public boolean isUpdateAvailable() {
        return serviceSource.isAnimationEnabled();
    }

    @Override
    public boolean isFirstRun() {
        return serviceSource.isFirstLaunch();
    }

    @Override
    public List<AdItem> getLockedAppList() {
        return serviceSource.getAdConfig().getAdItems();
    }

    @Override
    public void setBoostProgress(int memoryPercent) {
        endPageSource.setStatus(memoryPercent);
    }

    @Override
    public void showAppLockList(List<LockConfig> list) {
        lockListView.setNativeAds(list);
    }

}
