/*
 * Runs the background logic behind a service screen: onShow starts an hourly config refresh, a
 * cloud scan of installed apps, a first-start timer and a set of browser and ad fetches gated by
 * stored dates, and onHide cancels every one of them. Each background job lives in its own
 * Subscription field with a matching cancel method, and the job's own onCompleted and onError call
 * that method too, so starting a job again always replaces the earlier one. checkNotifications
 * compares the hour and minute with fixed daily slots and sends reminder codes to the
 * MainPresenter through handleEvent. Those reminders are gated by settings, stored timestamps and
 * per-style flags in StyleSelector. A three-step Wi-Fi check runs checkWifiConnected, then
 * checkWifiConnect, then checkWifiEncryption, and keeps every step in compositeSubscription so
 * that a single clear() ends the whole chain.
 */
package com.free.innovations.mobile.security.antivirus.service;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.AppConfig;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.boost.BoostWindowManager;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.UnlockCounter;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchConfig;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.charge.source.ChargeRecorder;
import com.free.innovations.mobile.security.antivirus.charge.source.model.BatteryInfo;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkGroups;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.service.source.ServicePreferences;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.service.source.model.CountryConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.UpdateConfigModel;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettings;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;
import com.free.innovations.mobile.security.antivirus.util.notification.style.StyleSelector;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostPolicy;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiCacheItem;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;
import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.ListUtil;
import com.fast.android.boostlibrary.util.TaskRunner;
import com.google.common.base.Preconditions;
import com.immersive.android.lib.ads.ImmersiveAds;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.superx.android.cleanlibrary.clean.CleanEngine;
import com.superx.android.cleanlibrary.clean.CleanTask;
import com.trustlook.sdk.cloudscan.ScanResult;
import com.trustlook.sdk.data.PkgInfo;

import retrofit2.Response;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * Serves as both the MainView and the LongActionTarget. Many interface methods pass straight
 * through to a single model, while the lifecycle, reminder, charge and Wi-Fi methods coordinate
 * several models and the view.
 */
public class ServicePresenter implements MainContract.MainView, LongActionTarget {

    private static final String tag = ServicePresenter.class.getSimpleName();

    /**
     * Each Subscription field holds at most one running job. cancelSubscription unsubscribes it,
     * and the config cancels (service, ad, update, search) also set the field back to null.
     */
    private Subscription boostAppsSubscription;
    private Subscription tickerSubscription;
    private Subscription cloudDataSubscription;
    private Subscription serviceConfigSubscription;
    private Subscription endPageSubscription;
    private Subscription adConfigSubscription;
    private Subscription updateConfigSubscription;
    private Subscription searchConfigSubscription;
    private Subscription browserSubscription;
    private Subscription browserHistorySubscription;
    private Subscription browserHomeSubscription;
    private Subscription browserUrlSubscription;
    private Subscription lockAppSubscription;
    private Subscription lockWifiSubscription;
    private Subscription lockPhotoSubscription;
    private Subscription lockCallSubscription;
    private Subscription lockMessageSubscription;
    private Subscription lockSettingSubscription;
    private Subscription adSubscription;
    private Subscription sleepTimerSubscription;
    private Subscription periodicSubscription;
    private Subscription lockSmsSubscription;
    /**
     * Starts true and is only read and written through isScanFinished and setScanFinished.
     */
    private boolean scanFinished = true;
    /**
     * Stays true until the end of the first onShow, which makes stopAnimation and startAnimation
     * fetch on that first show whatever their stored times say.
     */
    private boolean initialCheck = true;
    /**
     * Written by onShow and by isWifiCheckBusy. Because onShow stamps it, an encryption check that
     * finishes within checkIntervalMillis of showing counts as busy.
     */
    private long lastCheckTime = 0L;
    /**
     * The throttle window used by isWifiCheckBusy. For example, if the last accepted call was at
     * t=10 000, a call at t=13 000 differs by 3 000 and is busy, while one at t=15 000 is accepted
     * and moves the window.
     */
    private long checkIntervalMillis = 5000L;

    private final AppSettings settingsModel;
    private final CleanScanner scanModel;
    private final NotifyHelper notifyModel;
    private final NotifyHelper notifyRemindModel;
    private final BoostRepository boostModel;
    private final WifiBoostData wifiModel;
    private final AppLockView lockModel;
    private final ServiceState serviceModel;
    private final ServicePreferences serviceSource;
    private final BrowserApi browserModel;
    private final MainContract.MainPresenter view;
    private final SchedulerProvider schedulers;
    private final CpuCoolingPresenter cpuModel;
    private final BatterySaverSource batteryModel;
    private final WifiBoostPolicy wifiSourceModel;
    private final ScanSettings settingsSource;
    private final CleanDataSource cleanModel;
    private final ChargeRecorder chargeModel;
    private final UnlockCounter boostSource;
    /**
     * Holds only the Wi-Fi chain steps. clear() unsubscribes and removes them but leaves the
     * composite usable for the next chain, which unsubscribe() would not.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Keeps per-style shown flags; hasNotified, markNotified and setCount go through it.
     */
    private StyleSelector notificationManager;

    public ServicePresenter(AppSettings settingsModel, CleanScanner scanModel, NotifyHelper notifyModel, NotifyHelper notifyRemindModel,
                            BoostRepository boostModel, WifiBoostData wifiModel, AppLockView lockModel, ServiceState serviceModel,
                            ServicePreferences serviceSource, BrowserApi browserModel, CpuCoolingPresenter cpuModel,
                            BatterySaverSource batteryModel, WifiBoostPolicy wifiSourceModel, ScanSettings settingsSource, CleanDataSource cleanModel,
                            ChargeRecorder chargeModel, UnlockCounter boostSource, MainContract.MainPresenter view, SchedulerProvider schedulers) {
        // Sixteen dependencies are null-checked here and throw NullPointerException at
        // construction. cleanModel, chargeModel and boostSource are stored without a check.
        this.settingsModel = Preconditions.checkNotNull(settingsModel);
        this.scanModel = Preconditions.checkNotNull(scanModel);
        this.notifyModel = Preconditions.checkNotNull(notifyModel);
        this.notifyRemindModel = Preconditions.checkNotNull(notifyRemindModel);
        this.boostModel = Preconditions.checkNotNull(boostModel);
        this.wifiModel = Preconditions.checkNotNull(wifiModel);
        this.lockModel = Preconditions.checkNotNull(lockModel);
        this.serviceModel = Preconditions.checkNotNull(serviceModel);
        this.serviceSource = Preconditions.checkNotNull(serviceSource);
        this.browserModel = Preconditions.checkNotNull(browserModel);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulers);
        this.cpuModel = Preconditions.checkNotNull(cpuModel);
        this.batteryModel = Preconditions.checkNotNull(batteryModel);
        this.wifiSourceModel = Preconditions.checkNotNull(wifiSourceModel);
        this.settingsSource = Preconditions.checkNotNull(settingsSource);
        this.cleanModel = cleanModel;
        this.chargeModel = chargeModel;
        this.boostSource = boostSource;
        this.compositeSubscription = new CompositeSubscription();
        // Registers this object with the MainPresenter so the presenter can call back into it.
        this.view.onResult(this);
        notificationManager = new StyleSelector();
    }

    @Override
    public void onShow() {
        // The hourly loop's first tick fires at once (initial delay 0), so the configs load as
        // soon as the screen shows.
        startLoadingData();
        // Restarts the cloud scan of installed apps; scanModel reports scanning until that scan
        // completes or fails.
        prepareCloudVirusData();
        // refreshCache and startSleepTimer only act while the first-start flag is set.
        refreshCache();
        startSleepTimer();
        checkBrowserHome();
        // Both calls run while initialCheck is still true, so on the first show they fetch
        // regardless of their stored times.
        stopAnimation();
        startAnimation();
        // Both unlock flags are reset on every show. checkBoostInterval reads the safe-message
        // flag.
        lockModel.setPrivatePhotoUnlockEnabled(false);
        lockModel.setSafeMessageUnlockEnabled(false);
        // From here on, those fetches happen only once DateTimeUtil.isOlderThanDays reports that the
        // stored time has passed.
        initialCheck = false;
        // This stamp makes isWifiCheckBusy report busy for the next five seconds.
        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public void onHide() {
        // Tears down the running jobs. clear() ends the Wi-Fi chain, and cancelTicker cancels the
        // ticker.
        compositeSubscription.clear();
        cancelCloudVirusData();
        cancelBrowserData();
        cancelBrowserHistory();
        cancelBrowserHome();
        cancelBrowserUrl();
        cancelLockApp();
        cancelLockWifi();
        cancelLockPhoto();
        cancelLockCall();
        cancelLockMessage();
        cancelLockSetting();
        cancelLockSms();
        cancelEndPage();
        cancelAdConfig();
        cancelTicker();
        cancelBoostSubscription();
        cancelLoadData();
        cancelUpdateConfig();
        cancelSearchConfig();
        cancelAdSubscription();
        cancelSleepTimer();
        // If the screen is hidden before the first-start timer fires, the flag stays set, and the
        // next onShow arms a fresh full delay.
        cancelPeriodicLoad();
    }

    @Override
    public boolean isScanFinished() {
        return scanFinished;
    }

    @Override
    public void setScanFinished(boolean finished) {
        this.scanFinished = finished;
    }

    @Override
    public WifiCacheItem getWifiInfo() {
        return wifiModel.getScanResult();
    }

    @Override
    public boolean isWifiAutoScanEnabled() {
        return settingsModel.isWifiAutoScanEnabled();
    }

    /**
     * Returns the stored one-key scan time. The reminder checks read 0 as never scanned.
     */
    public long getLastScanTime() {
        return serviceSource.getOneKeyScanFragment();
    }

    @Override
    public void onScanFinish() {
        cancelTicker();
        // All three ticker watchers share tickerSubscription, and cancelTicker cancels the previous
        // one first, so only one watcher runs at a time. Tick values above 200 end the watch.
        // Until then each tick retries, and the first tick on which notifyModel.canShow() holds
        // marks it shown and starts the scan.
        tickerSubscription = serviceSource.observeTicker()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(schedulers.mainThread())
                .subscribe(this::checkScanInterval);
    }

    /**
     * Ticks up to 200 keep polling notifyModel, and a tick above 200 cancels the watch. Showing
     * does not cancel the watch, so later ticks still call canShow until the limit passes.
     */
    public void checkScanInterval(Long interval) {
        if (interval > 200L) {
            cancelTicker();
        } else if (notifyModel.canShow()) {
            notifyModel.setShown(true);
            view.startScan();
        }
    }

    @Override
    public void showEmpty() {
        cancelTicker();
        tickerSubscription = serviceSource.observeTicker()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(schedulers.mainThread())
                .subscribe(this::checkBoostInterval);
    }

    /**
     * Uses a 250-tick limit. Every tick on which lockModel's safe-message unlock flag is set calls
     * stopScan, since nothing here marks that case as handled.
     */
    public void checkBoostInterval(Long interval) {
        if (interval > 250L) {
            cancelTicker();
        } else if (lockModel.isSafeMessageUnlockEnabled()) {
            view.stopScan();
        }
    }

    @Override
    public void hideProgress() {
        cancelTicker();
        tickerSubscription = serviceSource.observeTicker()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(schedulers.mainThread())
                .subscribe(this::checkLockInterval);
    }

    /**
     * Uses a 250-tick limit and polls notifyRemindModel. When it can show, the method marks it
     * shown and asks the view to refreshData.
     */
    public void checkLockInterval(Long interval) {
        if (interval > 250L) {
            cancelTicker();
        } else if (notifyRemindModel.canShow()) {
            notifyRemindModel.setShown(true);
            view.refreshData();
        }
    }

    @Override
    public void cancelTicker() {
        // The field keeps pointing at the unsubscribed object. Later calls skip it because
        // isUnsubscribed is then true.
        cancelSubscription(tickerSubscription);
    }

    /**
     * Collects package info for installed apps on the computation scheduler and hands each emitted
     * list to setCloudScanApps on the main thread. Completion or error goes through
     * cancelCloudVirusData, which unsubscribes and clears the scanning flag.
     */
    public void prepareCloudVirusData() {
        Logger.debug(tag, "prepareCloudVirusData:" + scanModel.isScanning());
        // Cancelling first also sets scanning to false. The flag is then set true again for the
        // new run.
        cancelCloudVirusData();
        scanModel.setScanning(true);
        cloudDataSubscription = scanModel.scanInstalledApps()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Observer<List<PkgInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelCloudVirusData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(tag, "prepareCloudVirusData onError:");
                        cancelCloudVirusData();
                    }

                    @Override
                    public void onNext(List<PkgInfo> list) {
                        Logger.debug(tag, "prepareCloudVirusData onNext:");
                        scanModel.setCloudScanApps(list);
                    }
                });
    }

    @Override
    public void addPkgInfo(String packageName) {
        Logger.debug(tag, "prepareCloudVirusData addPkgInfo pkgName:");
        // The package is always queued for the scan list, but the per-app cloud check runs only
        // when antivirus is enabled.
        scanModel.addPackageToScan(packageName);
        if (settingsModel.isAntivirusEnabled()) {
            checkInstalledApp(packageName);
        }
    }

    /**
     * Real-time protection: the cloud scan of a newly installed app alone; its verdict is posted as
     * the dangerous (500001) or safe (600001) reminder. An app not on the scan's list (a system
     * app) posts nothing.
     */
    private void checkInstalledApp(final String packageName) {
        // This subscription is not kept in a field, so onHide does not reach it. It ends with its
        // own verdict or error.
        scanModel.runCloudScan(packageName)
                .flatMap(new Func1<ScanResult, Observable<Security>>() {
                    @Override
                    public Observable<Security> call(ScanResult result) {
                        // Turns the raw cloud result into a Security verdict; isVirus() then picks
                        // the event code.
                        return scanModel.mapCloudResult(result);
                    }
                })
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Security>() {
                    @Override
                    public void call(Security security) {
                        view.handleEvent(security.isVirus() ? 500001 : 600001, packageName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.debug(tag, "checkInstalledApp error : " + e.getMessage());
                    }
                });
    }

    /**
     * Clearing the scanning flag here means every way prepareCloudVirusData can end leaves
     * scanModel idle.
     */
    private void cancelCloudVirusData() {
        cancelSubscription(cloudDataSubscription);
        scanModel.setScanning(false);
    }

    @Override
    public void updateTransparent() {
        Logger.debug("DroidPresenter", "updateTransparent:");
        // Shows the transparent page only when the config enables it and
        // DateTimeUtil.isOlderThanHours finds the stored show time older than the configured
        // interval. It then restamps the time, so the next show needs another full interval. Every
        // other case closes the page.
        if (serviceModel.isTransparentEnabled()) {
            if (DateTimeUtil.isOlderThanHours(serviceSource.getTransparentShowTime(), serviceModel.getTransparentInterval())) {
                Logger.debug("DroidPresenter", "showTransparent:");
                view.showTransparent(serviceModel.getTransparentConfig());
                serviceSource.setTransparentShowTime(System.currentTimeMillis());
            } else {
                Logger.debug("DroidPresenter", "closeTransparent 1:");
                view.closeTransparent();
            }
        } else {
            Logger.debug("DroidPresenter", "closeTransparent 2:");
            view.closeTransparent();
        }
    }

    @Override
    public void showPermissionTip() {
        // Hands checkNotifications to TaskRunner.execute. It is the entry point for all the timed
        // reminders.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                checkNotifications();
            }
        });
    }

    /**
     * Does nothing while the first-start flag is set. It reads the hour and minute once, so a
     * reminder fires only if this runs during its exact minute, and at most one branch of the
     * if/else chain runs per call. The checks after the chain run on every call.
     */
    private void checkNotifications() {
        if (!serviceSource.isFirstStart()) {
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            long currentTimeMillis = System.currentTimeMillis();
            // getLastBoostTime returns the first install time, getLastMemoryTime the last
            // regular-scan reminder time, and getBatteryLevelSetting the regular-scan interval in
            // days.
            long lastScanTime = getLastScanTime();
            long firstLaunchTime = getLastBoostTime();
            long lastRemindTime = getLastMemoryTime();
            int scanDays = getBatteryLevelSetting();
            Logger.debug("DroidPresenter", "hour " + hour + " minute " + minute);
            // At 00:00, resetView calls NotifyUtil.initRandomValues, which supplies the minutes
            // compared below.
            if (hour == 0 && minute == 0) {
                resetView();
            }
            // Each daily reminder has a fixed hour and a randomized minute
            if (hour == 9 && minute == NotifyUtil.randomValues[0]) {
                // The stored count caps this reminder at two sends: a count of 0 or 1 passes and
                // is incremented, and at 2 it stops. It is also skipped while safe lock is
                // enabled.
                int count = serviceSource.getAutoUpdateNotifyCount();
                if (!settingsModel.isSafeLockEnabled() && count < 2) {
                    count++;
                    serviceSource.setAutoUpdateNotifyCount(count);
                    view.handleEvent(200001, null);
                }
            } else if (hour == 14 && minute == NotifyUtil.randomValues[1]) {
                // showBoostNotification sends 900002 only when at least eight boostable apps load.
                if (settingsSource.isCpuOptimizationEnabled()) {
                    showBoostNotification(900002);
                }
            } else if (hour == 20 && minute == NotifyUtil.randomValues[2]) {
                int count = serviceSource.getNotifyToolNotifyCount();
                // Requires notifyModel to be disabled, fewer than two earlier sends and
                // NotifyAccessChecker.isAvailable().
                if (!notifyModel.isEnabled() && count < 2 && NotifyAccessChecker.isAvailable()) {
                    count++;
                    serviceSource.setNotifyToolNotifyCount(count);
                    view.handleEvent(100001, null);
                }
            } else if (hour == 20 && minute == NotifyUtil.randomValues[3]) {
                showBoostNotification(400002);
                Analytics.umeng().onEvent("memory_too_many_apps_show");
                Analytics.appsFlyer().onEvent("后台应用太多通知展示");
            } else if (hour == 12 && minute == NotifyUtil.randomValues[4] || hour == 21 && minute == NotifyUtil.randomValues[5]) {
                checkBatteryNotification();
            } else if (hour == 11 && minute == NotifyUtil.randomValues[6] || hour == 19 && minute == NotifyUtil.randomValues[7]) {
                checkWifiNotification();
            } else if ((hour == 13 && minute == NotifyUtil.randomValues[8] || hour == 21 && minute == NotifyUtil.randomValues[9])
                    && cleanModel.isLongSinceClean()) {
                // The request time is stamped before onCleanFinish starts the junk scan.
                cleanModel.saveRequestNotifyTime(System.currentTimeMillis());
                onCleanFinish();
            }
            // Checked on every call, but a post restamps the low-memory time, so it can fire again
            // only once isOlderThanDays reports a day has passed.
            if (DateTimeUtil.isOlderThanDays(serviceSource.getLowMemoryBoostTime(), 1)) {
                showMemoryOverEighty();
            }
            checkCpuNotification();
            // Restarting the hourly loop here refetches all four configs on every call, because
            // the loop's first tick is immediate.
            startLoadingData();
            checkDatabaseNotification(lastScanTime, firstLaunchTime, currentTimeMillis);
            checkRealTimeScanNotification(lastScanTime, firstLaunchTime, lastRemindTime, scanDays, currentTimeMillis);
            // In debug builds, checkHourlyNotifications repeats four of the daily checks at
            // minutes 10 to 13 of every hour.
            checkHourlyNotifications(minute);
        }
    }

    /**
     * Test hook that fires only when AppConfig.debug is set. Each minute maps to one check, so a
     * call at minute 12 runs only checkBatteryNotification.
     */
    private void checkHourlyNotifications(int minute) {
        if (AppConfig.debug) {
            if (minute == 10 && settingsSource.isCpuOptimizationEnabled()) {
                showBoostNotification(900002);
            }
            if (minute == 11) {
                showBoostNotification(400002);
            }
            if(minute == 12){
                checkBatteryNotification();
            }
            if(minute == 13){
                checkWifiNotification();
            }
        }
    }

    @Override
    public void showNetworkError() {
        // Refreshes the shortcut notification only when the notification bar is enabled and the
        // first-start flag is no longer set.
        if (settingsModel.isNotificationBarEnabled() && !serviceSource.isFirstStart()) {
            showShortcutNotification();
        }
    }

    private void showShortcutNotification() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // The temperature is read inside the task and passed with memory percent, the unit
                // setting and battery percent.
                double temp = cpuModel.getCurrentTemp();
                NotifyShortCutManager.getInstance().showNotification(
                        boostModel.getMemoryPercent(),
                        temp,
                        settingsModel.getTemperatureUnit(),
                        batteryModel.getBatteryPercent());
            }
        });
    }

    private void checkCpuNotification() {
        // Three gates: the cool-notify time is due, polling is due, and style 900001 is not yet
        // marked shown. The poll is stamped before the reading, so a low reading still counts as a
        // poll.
        if (!cpuModel.isCoolNotifyDue() || !cpuModel.isCoolPollingDue() || hasNotified(900001)) return;

        cpuModel.markCoolPolling();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                double temp = cpuModel.getCurrentTemp();
                // Strictly above the threshold, so a reading equal to it does not notify. The
                // style flag and the cool-notify stamp are both set before the event is sent.
                if (temp > settingsSource.getCpuHighTemp()) {
                    markNotified(900001);
                    cpuModel.markCoolNotified();
                    String language = settingsModel.getTemperatureUnit();
                    view.handleEvent(900001, cpuModel.formatTemp(language, temp));
                    Analytics.umeng().onEvent("cpu_notification_show");
                    Analytics.appsFlyer().onEvent("cpu通知展示");
                }
            }
        });
    }

    private void checkWifiNotification() {
        // Skipped when Wi-Fi boost is off, the phone was already boosted today, or 900005 is
        // already marked. The mark itself is set only if at least ten apps load.
        if (!settingsSource.isWifiBoostEnabled() || wifiSourceModel.isBoostedToday() || hasNotified(900005)) return;
        showBoostNotification(900005);
    }

    private void checkBatteryNotification() {
        // Has no per-style flag, so it can fire at both daily slots until battery is saved today.
        // The analytics event is logged before showBoostNotification knows whether eight apps are
        // present.
        if (settingsSource.isBatteryOptimizerEnabled() && !batteryModel.isSavedToday()) {
            Analytics.umeng().onEvent("battery_notification_issues_show");
            Analytics.appsFlyer().onEvent("电池通知风险应用展示");
            showBoostNotification(900004);
        }
    }

    private void checkDatabaseNotification(long lastScanTime, long firstLaunchTime, long now) {
        // Runs at most once per day, going by the stored virus update time. Sending restamps that
        // time.
        if (!settingsSource.isDatabaseUpdateEnabled()) return;
        if (DateTimeUtil.isOlderThanDays(serviceSource.getVirusUpdateTime(), 1)) {
            boolean shouldNotify = false;
            if (lastScanTime != 0) {
                // Reads the same one-key scan time that lastScanTime holds. Only exact multiples
                // qualify: 10 days notifies, 7 does not.
                long effectiveDays = DateUtil.daysBetween(now, serviceSource.getOneKeyScanFragment());
                if (effectiveDays >= 5 && effectiveDays % 5 == 0) {
                    shouldNotify = true;
                }
            } else {
                // 24*60*60*1000 = 86 400 000, which fits in an int. This branch covers a device
                // that was never scanned, measured from first install.
                if (now - firstLaunchTime >= 24 * 60 * 60 * 1000) {
                    shouldNotify = true;
                }
            }
            if (shouldNotify) {
                Analytics.umeng().onEvent("database_notification_show");
                Analytics.appsFlyer().onEvent("病毒更新通知展示");
                view.handleEvent(600002, null);
                this.serviceSource.setVirusUpdateTime(now);
            }
        }
    }

    private void checkRealTimeScanNotification(long lastScanTime, long firstLaunchTime, long lastRemindTime, long scanDays, long now) {
        // A scanDays value of -1 turns this reminder off. Otherwise the interval is that many days
        // in ms; for example, 3 days gives 259 200 000.
        long interval = 86400000L * scanDays;
        long remindTime = -1L;

        if (scanDays != -1) {
            if (lastScanTime != 0) {
                // Before any reminder, the time since the last scan must exceed the interval.
                // After a reminder, the reminder itself must be older than the interval, and the
                // reported span still runs from the last scan.
                if (lastRemindTime == 0) {
                    long elapsed = now - lastScanTime;
                    if (elapsed > interval) {
                        remindTime = elapsed;
                    }
                } else if (now - lastRemindTime > interval) {
                    remindTime = now - lastScanTime;
                }
            } else if (lastRemindTime == 0) {
                // A device never scanned and never reminded needs a non-zero install time to
                // measure from.
                if (firstLaunchTime != 0) {
                    long elapsed = now - firstLaunchTime;
                    if (elapsed > interval) {
                        remindTime = elapsed;
                    }
                }
            } else if (now - lastRemindTime > interval) {
                // A device never scanned but reminded before measures the span from the install
                // time.
                remindTime = now - firstLaunchTime;
            }

            if (remindTime > -1) {
                // Integer division gives whole days; for example, 2.5 days in ms becomes 2. The
                // reminder time is restamped whenever remindTime qualifies, even when days is 0
                // and nothing is shown.
                int days = (int) (remindTime / 86400000L);
                // setLastCheckTime writes the stored reminder time, not the lastCheckTime field.
                setLastCheckTime(System.currentTimeMillis());
                Logger.info("messi", "date changed day : " + days);
                if (days > 0) {
                    Analytics.umeng().onEvent("real_time_scan_notification_show");
                    Analytics.appsFlyer().onEvent("展示定是扫描提醒提示");
                    view.handleEvent(300001, days);
                }
            }
        }

        Logger.info("messi", "date changed remindTime：" + remindTime);
    }

    public long getLastBoostTime() {
        return serviceSource.getFirstInstallTime();
    }

    public int getBatteryLevelSetting() {
        return settingsSource.getRegularScanDays();
    }

    public long getLastMemoryTime() {
        return serviceSource.getSendRegularScanNotificationTime();
    }

    /**
     * Stores the time of the last regular-scan reminder, which getLastMemoryTime reads back.
     */
    public void setLastCheckTime(long timestamp) {
        serviceSource.setSendRegularScanNotificationTime(timestamp);
    }

    private void showMemoryOverEighty() {
        // The threshold comes from settings. At or above it (for example 85 against 80), the event
        // carries the threshold and the low-memory time is restamped.
        int threshold = settingsSource.getLowMemoryPercent();
        if (boostModel.getMemoryPercent() >= threshold) {
            view.handleEvent(400001, threshold);
            serviceSource.setLowMemoryBoostTime(System.currentTimeMillis());
            Analytics.umeng().onEvent("memory_over_eighty_notification_show");
            Analytics.appsFlyer().onEvent("推送消息“应用内存超过80%”");
        }
    }

    /**
     * Loads boostable apps once and chooses by type. 900002 needs at least 8 apps and sends the
     * count. 900005 needs at least 10 and sends how many filterInternetApps keeps. Any other type
     * needs at least 8 and sends the list itself. A new call cancels a load still in flight.
     */
    private void showBoostNotification(int notificationType) {
        cancelBoostSubscription();
        boostAppsSubscription = boostModel.loadBoostItems(false)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppItem>>() {
                    @Override
                    public void onCompleted() { }

                    // Errors are swallowed and no event is sent.
                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(List<AppItem> items) {
                        if (notificationType == 900002) {
                            if (items.size() >= 8) {
                                Analytics.umeng().onEvent("cpu_apps_notification_show");
                                Analytics.appsFlyer().onEvent("CPU定时检测通知展示");
                                view.handleEvent(notificationType, items.size());
                            }
                        } else if (notificationType == 900005) {
                            if (items.size() >= 10) {
                                markNotified(900005);
                                view.handleEvent(notificationType, wifiSourceModel.filterInternetApps(items).size());
                                Analytics.umeng().onEvent("wifiboost_notification_show");
                                Analytics.appsFlyer().onEvent("WiFi加速通知展示");
                            }
                        } else {
                            if (items.size() >= 8) {
                                view.handleEvent(notificationType, items);
                            }
                        }
                        // Unsubscribes after the first list, whether or not an event was sent.
                        cancelBoostSubscription();
                    }
                });
    }

    private void cancelBoostSubscription() {
        cancelSubscription(boostAppsSubscription);
    }

    /**
     * Public entry point that restarts the hourly loop and resets its phase.
     */
    public void startLoadingData() {
        startPeriodicLoad();
    }

    private void startPeriodicLoad() {
        cancelPeriodicLoad();
        // interval(0, 60, MINUTES) ticks at once and then every hour. Each tick starts four
        // independent config loads.
        periodicSubscription = Observable.interval(0L, 60L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        cancelPeriodicLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelPeriodicLoad();
                    }

                    @Override
                    public void onNext(Long tick) {
                        loadNotifyData();
                        loadAdConfig();
                        loadUpdateConfig();
                        loadSearchConfig();
                    }
                });
    }

    private void cancelEndPage() {
        cancelSubscription(endPageSubscription);
    }

    private void loadNotifyData() {
        // cancelLoadData sets the field to null, so the check below always passes and each call
        // replaces any earlier request.
        cancelLoadData();
        if (serviceConfigSubscription == null) {
            // The request time is stamped before subscribing, even if the request later fails.
            serviceSource.setConfigRequestTime(System.currentTimeMillis());
            serviceConfigSubscription = serviceModel.observeServiceConfig()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<ServiceConfigModel>() {
                        @Override
                        public void onCompleted() {
                            cancelLoadData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLoadData();
                        }

                        @Override
                        public void onNext(ServiceConfigModel config) {
                            boolean autoUpdate;
                            // ImmersiveAds.hasUser chooses between the user and guest auto-update
                            // flags.
                            if (ImmersiveAds.hasUser(DroidApplication.getAppContext())) {
                                autoUpdate = config.isAutoUpdateForUser();
                            } else {
                                autoUpdate = config.isAutoUpdateForGuest();
                            }
                            // Only a changed value is written, to both the safe lock setting and
                            // the auto-update flag. The transparent, config and boost-interval
                            // values are written every time.
                            if (serviceModel.isAutoUpdateChanged(autoUpdate)) {
                                settingsModel.setSafeLockEnabled(autoUpdate);
                                serviceModel.setAutoUpdateEnabled(autoUpdate);
                            }
                            serviceModel.setTransparentEnabled(config.isTransparentEnabled());
                            serviceModel.setTransparentInterval(config.getTransparentInterval());
                            serviceModel.setServiceConfig(config);
                            // hideDetails uses this interval to decide when to show the boost
                            // window.
                            serviceModel.setBoostInterval(config.getBoostInterval());
                        }
                    });
        }
    }

    private void cancelLoadData() {
        cancelSubscription(serviceConfigSubscription);
        serviceConfigSubscription = null;
    }

    private void loadAdConfig() {
        // Follows the same replace-then-subscribe pattern as loadNotifyData; the country config is
        // stored as it arrives.
        cancelAdConfig();
        if (adConfigSubscription == null) {
            adConfigSubscription = serviceModel.observeCountryConfig()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<CountryConfigModel>() {
                        @Override
                        public void onCompleted() {
                            cancelAdConfig();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelAdConfig();
                        }

                        @Override
                        public void onNext(CountryConfigModel config) {
                            serviceModel.setCountryConfig(config);
                        }
                    });
        }
    }

    private void cancelAdConfig() {
        cancelSubscription(adConfigSubscription);
        adConfigSubscription = null;
    }

    private void loadUpdateConfig() {
        // Follows the same replace pattern; the update config is stored on each emission.
        cancelUpdateConfig();
        if (updateConfigSubscription == null) {
            updateConfigSubscription = serviceModel.observeUpdateConfig()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<UpdateConfigModel>() {
                        @Override
                        public void onCompleted() {
                            cancelUpdateConfig();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelUpdateConfig();
                        }

                        @Override
                        public void onNext(UpdateConfigModel config) {
                            serviceModel.setUpdateConfig(config);
                        }
                    });
        }
    }

    private void cancelUpdateConfig() {
        cancelSubscription(updateConfigSubscription);
        updateConfigSubscription = null;
    }

    private void loadSearchConfig() {
        // Follows the same replace pattern; the search config goes back into browserModel.
        cancelSearchConfig();
        if (searchConfigSubscription == null) {
            searchConfigSubscription = browserModel.getUrlList()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<SearchConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelSearchConfig();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelSearchConfig();
                        }

                        @Override
                        public void onNext(SearchConfig config) {
                            browserModel.setConfig(config);
                        }
                    });
        }
    }

    private void cancelSearchConfig() {
        cancelSubscription(searchConfigSubscription);
        searchConfigSubscription = null;
    }

    @Override
    public void stopAnimation() {
        // Fetches the speed-dial config when the stored update time is a day old by
        // isOlderThanDays, or on the first show. Success restamps the time. Failure leaves it
        // alone, so the next call tries again.
        if (DateTimeUtil.isOlderThanDays(browserModel.getLastUpdateTime(), 1) || initialCheck) {
            cancelBrowserData();
            browserSubscription = browserModel.getConfigList()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<SpeedDialResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelBrowserData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelBrowserData();
                        }

                        @Override
                        public void onNext(SpeedDialResponse config) {
                            browserModel.setSetting(config);
                            browserModel.setUpdateTime(System.currentTimeMillis());
                        }
                    });
        }
    }

    @Override
    public void startAnimation() {
        // One gate, reading browserModel.getCacheSize() as the stored time, decides eleven fetches
        // at once: hot words, home and URL ads, seven lock ad lists and the guide. Only the
        // hot-word fetch writes a time, through setExpireTime.
        if (DateTimeUtil.isOlderThanDays(browserModel.getCacheSize(), 1) || initialCheck) {
            cancelBrowserHistory();
            browserHistorySubscription = browserModel.fetchDetails()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<HotWordResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelBrowserHistory();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelBrowserHistory();
                        }

                        @Override
                        public void onNext(HotWordResponse config) {
                            browserModel.setDetail(config);
                            browserModel.setExpireTime(System.currentTimeMillis());
                        }
                    });
            // Each fetch first cancels its own earlier subscription, so calling this again
            // replaces the requests rather than stacking them.
            cancelBrowserHome();
            browserHomeSubscription = serviceModel.observeBrowserHomeAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelBrowserHome();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelBrowserHome();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setBrowserHomeAds(ads);
                        }
                    });
            cancelBrowserUrl();
            browserUrlSubscription = serviceModel.observeBrowserUrlAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelBrowserUrl();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelBrowserUrl();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setBrowserUrlAds(ads);
                        }
                    });
            cancelLockApp();
            lockAppSubscription = serviceModel.observeLockAppAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockApp();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockApp();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockAppAds(ads);
                        }
                    });
            cancelLockWifi();
            lockWifiSubscription = serviceModel.observeLockWifiAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockWifi();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockWifi();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockWifiAds(ads);
                        }
                    });
            cancelLockPhoto();
            lockPhotoSubscription = serviceModel.observeLockPhotoAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockPhoto();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockPhoto();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockPhotoAds(ads);
                        }
                    });
            cancelLockCall();
            lockCallSubscription = serviceModel.observeLockCallAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockCall();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockCall();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockCallAds(ads);
                        }
                    });
            cancelLockMessage();
            lockMessageSubscription = serviceModel.observeLockMessageAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockMessage();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockMessage();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockMessageAds(ads);
                        }
                    });
            cancelLockSetting();
            lockSettingSubscription = serviceModel.observeLockSettingAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockSetting();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockSetting();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockSettingAds(ads);
                        }
                    });
            cancelLockSms();
            lockSmsSubscription = serviceModel.observeLockSmsAds()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<AdList>() {
                        @Override
                        public void onCompleted() {
                            cancelLockSms();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLockSms();
                        }

                        @Override
                        public void onNext(AdList ads) {
                            serviceModel.setLockSmsAds(ads);
                        }
                    });
            cancelEndPage();
            // The guide response is stored for later use; like the others, it ends by cancelling
            // its own subscription.
            endPageSubscription = serviceModel.observeGuide()
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().computation())
                    .subscribe(new Subscriber<GuideResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelEndPage();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelEndPage();
                        }

                        @Override
                        public void onNext(GuideResponse guide) {
                            serviceModel.setGuideResponse(guide);
                        }
                    });
        }
    }

    /**
     * Unlike the config cancels, these leave the field set; cancelSubscription then skips it
     * because it is already unsubscribed.
     */
    private void cancelLockSms() {
        cancelSubscription(lockSmsSubscription);
    }

    private void cancelBrowserData() {
        cancelSubscription(browserSubscription);
    }

    private void cancelBrowserHistory() {
        cancelSubscription(browserHistorySubscription);
    }

    private void cancelBrowserHome() {
        cancelSubscription(browserHomeSubscription);
    }

    private void cancelBrowserUrl() {
        cancelSubscription(browserUrlSubscription);
    }

    private void cancelLockApp() {
        cancelSubscription(lockAppSubscription);
    }

    private void cancelLockWifi() {
        cancelSubscription(lockWifiSubscription);
    }

    private void cancelLockPhoto() {
        cancelSubscription(lockPhotoSubscription);
    }

    private void cancelLockCall() {
        cancelSubscription(lockCallSubscription);
    }

    private void cancelLockMessage() {
        cancelSubscription(lockMessageSubscription);
    }

    private void cancelLockSetting() {
        cancelSubscription(lockSettingSubscription);
    }

    @Override
    public boolean isWifiConnected() {
        // Reads the connection state from serviceModel, whereas hasPermission reads it from
        // wifiModel.
        return serviceModel.isWifiConnected();
    }

    @Override
    public void showWifiDetail(String packageName, String title, String content, String extra, boolean accessible) {
        // Submits the five values as a report through browserModel and ignores the response body.
        // A submission still in flight is cancelled first.
        cancelAdSubscription();
        adSubscription = browserModel.submitReport(packageName, title, content, extra, accessible)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelAdSubscription();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelAdSubscription();
                    }

                    @Override
                    public void onNext(ResponseBody body) { }
                });
    }

    @Override
    public void onCleanFinish() {
        // Also called from checkNotifications and after a clean finishes, so each clean is
        // followed by a fresh junk scan.
        cleanModel.startJunkScan();
    }

    @Override
    public void setTotalSize(final long size) {
        // Runs only when a clean is due. It adds the memory size of every scanned boost item to
        // the given junk size, and this subscription is not kept in a field.
        if (cleanModel.isCleanDue()) {
            boostModel.scanBoostItems(true)
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                    .subscribe(new Action1<List<AppItem>>() {
                        @Override
                        public void call(List<AppItem> items) {
                            long totalItemsSize = 0;
                            for (AppItem item : ListUtil.safeList(items)) {
                                totalItemsSize = item.getMemorySize() + totalItemsSize;
                            }

                            long totalSize = size + totalItemsSize;
                            // 500*1024*1024 = 524 288 000, which fits in an int. For example, 300
                            // MiB of junk plus 250 MiB of apps makes 550 MiB, which restamps the
                            // time and sends 900006 with the total.
                            if (totalSize >= 500 * 1024 * 1024) {
                                cleanModel.saveCleanNotifyTime(System.currentTimeMillis());
                                Analytics.umeng().onEvent("junk_notify_show");
                                view.handleEvent(900006, totalSize);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            Logger.debug(tag, "setTotalSize error : " + e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void setCacheSize(long cacheSize) {
        cleanModel.saveJunkSize(cacheSize);
    }

    @Override
    public void showResultPage() {
        boostModel.refreshMemoryJunkSize();
    }

    @Override
    public void showCleanResult(final JunkGroups groupData) {
        // Waits two seconds on the computation scheduler. The work is in onCompleted because
        // just("") completes right after its single item.
        Observable.just("").observeOn(SchedulerProviderImpl.getInstance().computation()).delay(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CleanEngine engine = new CleanEngine(DroidApplication.getAppContext());
                engine.clean(groupData.getJunks(), new CleanTask.CleanCallback() {
                    @Override
                    public void onProgress(long current) { }
                    @Override
                    public void onFinish() {
                        // A finished clean starts a new junk scan.
                        onCleanFinish();
                    }
                    @Override
                    public void onError() { }
                });
                // Called right after engine.clean returns, without waiting for its onFinish
                // callback.
                boostModel.boostApps(groupData.getBoostItems());
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(String s) { }
        });
    }

    private void cancelAdSubscription() {
        cancelSubscription(adSubscription);
    }

    private void startSleepTimer() {
        if (serviceSource.isFirstStart()) {
            // 1000*60*10 = 600 000 ms, or 10 000 ms in debug.
            long delay = AppConfig.debug ? 1000 * 10 : 1000 * 60 * 10;
            cancelSubscription(sleepTimerSubscription);
            sleepTimerSubscription = Observable.just("")
                    .delay(delay, TimeUnit.MILLISECONDS)
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Re-checks at fire time so release runs only while the flag is still
                            // set.
                            if (serviceSource.isFirstStart()) {
                                serviceSource.setFirstStart(false);
                                view.release();
                            }
                        }
                    });
        }
    }

    private void cancelSleepTimer() {
        cancelSubscription(sleepTimerSubscription);
    }

    private void cancelPeriodicLoad() {
        cancelSubscription(periodicSubscription);
    }

    private void refreshCache() {
        if (serviceSource.isFirstStart()) {
            // Only while the first-start flag is set, both notify helpers get
            // AppIconHelper.currentTime() as their last show time.
            notifyModel.setLastShowTime(AppIconHelper.currentTime());
            notifyRemindModel.setLastShowTime(AppIconHelper.currentTime());
        }
    }

    private void checkBrowserHome() {
        // Pauses the view's scan while browserModel reports an update in progress.
        if (browserModel.isUpdating()) {
            view.pauseScan();
        }
    }

    /**
     * Throttles repeated calls: a call within {@code checkIntervalMillis} of the last
     * accepted one is reported as busy.
     *
     * @return true if the call came too soon, false if it was accepted.
     */
    private synchronized boolean isWifiCheckBusy() {
        long currentTime = System.currentTimeMillis();

        long timeDifference = currentTime - lastCheckTime;

        if (timeDifference < checkIntervalMillis) {
            return true;
        }

        // Only accepted calls move the window; busy calls do not extend it. synchronized keeps the
        // read and the stamp together across threads.
        lastCheckTime = currentTime;
        return false;
    }

    public void checkWifiConnected() {
        // First step of the chain: shows the current device entry, then requests a test file.
        // Completion schedules checkWifiConnect 600 ms later, and an error ends the chain.
        final WifiScanResult wifiResult = wifiModel.getCurrentDevice();
        view.setWifiCallback(wifiResult);
        Subscription subscription = wifiModel.observeDownloadFile()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        scheduleWifiCheck(600, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        endWifiCheck();
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Only HTTP 204 passes; for example, 200 or 302 marks the entry failed.
                        // The chain still moves on when the request completes.
                        boolean isEncrypted = response.code() != 204;
                        wifiResult.setPassed(!isEncrypted);
                        wifiResult.setFinished(true);
                        view.setWifiCallback(wifiResult);
                    }
                });
        compositeSubscription.add(subscription);
    }

    public void checkWifiConnect() {
        // Second step: shows the target network, then waits two seconds after the status result.
        // Any emitted string marks the entry passed, and completion schedules checkWifiEncryption.
        final WifiScanResult wifiResult = wifiModel.getTargetNetwork();
        view.setWifiCallback(wifiResult);
        Subscription subscription = wifiModel.observeStatus()
                .subscribeOn(schedulers.computation())
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        scheduleWifiCheck(600, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        endWifiCheck();
                    }

                    @Override
                    public void onNext(String receivedString) {
                        wifiResult.setPassed(true);
                        wifiResult.setFinished(true);
                        view.setWifiCallback(wifiResult);
                    }
                });
        compositeSubscription.add(subscription);
    }

    public void checkWifiEncryption() {
        // Final step. An unencrypted network shows the no-encryption message and clears the cache.
        // An encrypted one calls boost, or cleanAll if it falls within five seconds of the last
        // accepted check or of onShow. Either way, clear() ends the chain.
        final WifiScanResult wifiResult = wifiModel.getNextNetwork();
        view.setWifiCallback(wifiResult);
        Subscription subscription = wifiModel.checkEncryption(wifiResult)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<WifiScanResult>() {
                    @Override
                    public void call(WifiScanResult result) {
                        if (!result.isPassed()) {
                            view.processPackage(wifiModel.getString(R.string.wifi_result_no_encryption_sub, wifiModel.getCurrentSsid()));
                            view.clearCache();
                        } else {
                            if (!isWifiCheckBusy()) {
                                view.boost();
                            } else {
                                view.cleanAll();
                            }
                        }
                        compositeSubscription.clear();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        endWifiCheck();
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * A failed Wi-Fi step shows the network as disconnected and ends the whole check chain.
     */
    private void endWifiCheck() {
        // The current SSID is formatted into the disconnected message.
        view.processPackage(wifiModel.getString(R.string.wifi_result_disconnected_sub, wifiModel.getCurrentSsid()));
        view.clearCache();
        compositeSubscription.clear();
    }

    private void scheduleWifiCheck(int delayMillis, final boolean isEncryptionCheck) {
        // Waits delayMillis and then runs the next step. Because the wait is added to
        // compositeSubscription, onHide or a failure can cancel a step that has not run yet.
        Subscription schedulerSubscription = Observable.just("")
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isEncryptionCheck) {
                            checkWifiEncryption();
                        } else {
                            checkWifiConnect();
                        }
                    }
                });
        compositeSubscription.add(schedulerSubscription);
    }

    @Override
    public void setWifiAutoScanEnabled(boolean enabled) {
        wifiModel.setEnabled(enabled);
    }

    public void refreshWifi() {
        wifiModel.refresh();
    }

    @Override
    public void addRemindedSsid(String ssid) {
        wifiModel.addRemindedSsid(ssid);
    }

    @Override
    public WifiCacheItem getCurrentWifi() {
        return wifiModel.getScanStatus();
    }

    /**
     * Reports the Wi-Fi connection state read from wifiModel.
     */
    @Override
    public boolean hasPermission() {
        return wifiModel.isWifiConnected();
    }

    @Override
    public void requestPermission() {
        wifiModel.clearCache();
    }

    @Override
    public void finishView() {
        wifiModel.release();
    }

    public boolean hasNotified(int style) {
        // True once StyleSelector.canShow returns false for that style.
        return !notificationManager.canShow(style);
    }

    public void markNotified(int style) {
        notificationManager.markShown(style);
    }

    @Override
    public void setCount(int count) {
        // The value is passed to resetStyle, so it should be a notification type such as 900005.
        notificationManager.resetStyle(count);
    }

    @Override
    public void resetView() {
        // Re-runs NotifyUtil.initRandomValues, which supplies the minutes for the daily reminder
        // slots.
        NotifyUtil.initRandomValues();
    }

    @Override
    public void showChargeInfo(BatteryInfo chargeInfo) {
        // Tracks charge sessions only while the charge dialog is enabled.
        if (!settingsModel.isChargeDialogEnabled()) return;

        boolean isCharging = chargeInfo.isCharging();
        int level = chargeInfo.getLevel();

        // chargeModel.isCharging() tells a new session from an ongoing one. The first charging
        // update records the start time and level, later ones refresh the level, and the first
        // update without charging finishes the record.
        if (isCharging) {
            if (!chargeModel.isCharging()) {
                chargeModel.startRecording(System.currentTimeMillis(), level);
            }
            chargeModel.updateLevel(level);
        } else {
            if (chargeModel.isCharging()) {
                chargeModel.finishRecording(System.currentTimeMillis(), level);
            }
        }
    }

    @Override
    public void showDetails() {
        // With an active recording and the dialog enabled, this stops the recording and opens the
        // charge screen only if the recorder no longer reports charging.
        if (chargeModel.isActive() && settingsModel.isChargeDialogEnabled()) {
            chargeModel.stopRecording();
            if (!chargeModel.isCharging()) {
                chargeModel.openChargeScreen();
            }
        }
    }

    @Override
    public void hideDetails() {
        // Counts unlocks only while auto clean is on, and shows the boost window when isMultipleOf
        // holds for the configured boost interval.
        if (settingsModel.isAutoCleanEnabled()) {
            boostSource.recordUnlock();
            if (boostSource.isMultipleOf(serviceModel.getBoostInterval())) {
                BoostWindowManager.getInstance().createView();
            }
        }
    }

    @Override
    public void setProgress(int percent) {
        // Skipped unless the battery notice is due, the first-start flag is cleared and 900003 is
        // not yet marked.
        if (!batteryModel.isNotifyDue() || serviceSource.isFirstStart() || hasNotified(900003)) return;

        int threshold;
        if (AppConfig.debug) {
            threshold = 90;
        } else {
            threshold = settingsSource.getLowBatteryPercent();
        }

        // At or below the threshold fires: with 30, a level of 30 fires and 31 does not. Both
        // marks are set before the event.
        if (percent <= threshold) {
            markNotified(900003);
            batteryModel.markNotified();
            view.handleEvent(900003, threshold);
            Analytics.umeng().onEvent("battery_notification_30_show");
            Analytics.appsFlyer().onEvent("电池电量低于30%展示");
        }
    }

    @Override
    public void setScore(int progress) {
        batteryModel.updateBatteryPercent(progress);
    }

    @Override
    public void showSettings() {
        // The Wi-Fi chain starts here, and refreshWifi runs right away rather than after the
        // chain.
        view.removePackage(wifiModel.getCurrentSsid());
        checkWifiConnected();
        refreshWifi();
    }

    @Override
    public boolean isLockPasswordEmpty() {
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(lockModel.getPassword());
    }

    @Override
    public boolean isStrangeWifiEnabled() {
        return settingsSource.isStrangeWifiEnabled();
    }

    @Override
    public void setPrivatePhotoUnlockEnabled(boolean enabled) {
        lockModel.setPrivatePhotoUnlockEnabled(enabled);
    }

    @Override
    public void setSafeMessageUnlockEnabled(boolean enabled) {
        lockModel.setSafeMessageUnlockEnabled(enabled);
    }

    /**
     * Skips null and already-unsubscribed subscriptions, so calling it twice is harmless. It never
     * clears the field; callers that need a null reset do that themselves.
     */
    private void cancelSubscription(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }
}
