/*
 * Runs a one-tap device scan that starts three parts at once: a cloud app check, a
 * browsing-privacy check (bookmarks, search history, clipboard) and a junk check (memory, then
 * package caches). Each part works on the io scheduler and collects its items into presenter-held
 * lists on the main thread. A separate progress loop advances progress from 1 to 100 on each
 * handler message 256 or onTick call. The loop lengthens the gap between ticks while a part is
 * still running and forces the cloud part to finish past 90. Fixed progress values move the view
 * between stages, and at 100 the collected lists decide between closing the end page and showing a
 * ScanResult; stop and reset cancel work and pending ticks.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.os.Message;
import android.util.Log;

import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.endpage.source.StatusStore;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListStore;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.NetworkUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.google.common.base.Preconditions;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ScanPresenter implements ScanContract.Presenter, GuideHandler.HandlerCallback {

    private final ScanContract.View view;
    /**
     * True while a scan runs; stop and reset clear it, but hasStarted is never cleared, so start
     * begins a scan at most once per presenter.
     */
    private boolean started;
    /**
     * Completion flags for the three parts, read by updateProgress to slow the ticks while a part
     * is still running.
     */
    private boolean cloudScanDone;
    private boolean historyScanDone;
    private boolean cacheLoaded;

    /**
     * Milliseconds before the next tick; each finished part puts it back to 100.
     */
    private int delay = 100;
    /**
     * Tick counter; the view shows it out of 100 and the loop stops once it reaches 100.
     */
    private int progress;

    /**
     * Subset of cloudResults flagged as virus whose package is not on the trust list.
     */
    private List<Security> virusResults = new ArrayList<>();
    private List<Security> cloudResults = new ArrayList<>();
    private List<Security> internetHistory = new ArrayList<>();
    private List<Security> searchHistory = new ArrayList<>();
    private List<Security> clipboardItems = new ArrayList<>();
    /**
     * Memory junk from boostRepository; cacheDataItems holds package cache junk.
     */
    private List<Security> cacheResults = new ArrayList<>();
    private List<Security> cacheDataItems = new ArrayList<>();
    /**
     * Package names shown by the view at the first tick; the list size also scales
     * getProgressPercent.
     */
    private List<String> scanItems = new ArrayList<>();

    private CompositeSubscription subscriptions;
    private GuideHandler.ScanTimeoutHandler handler;

    private CleanScanner scanRepository;
    private BoostRepository boostRepository;
    private AppSettings settings;

    private TrustListStore trustList;
    private com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceManager;
    private CleanDataSource cleanManager;
    /**
     * Kept outside the composite so stop and onCloudScanFinished can cancel the cloud work on its
     * own.
     */
    private Subscription cloudSubscription;
    private Subscription virusSubscription;
    private StatusStore endPageSource;
    private ServiceState serviceSource;
    private boolean cloudEnabled;
    private boolean hasStarted;

    public ScanPresenter(CleanScanner scanRepository,
                         BoostRepository boostRepository,
                         AppSettings settings,
                         TrustListStore trustList,
                         com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceManager,
                         CleanDataSource cleanManager,
                         ServiceState serviceSource,
                         StatusStore endPageSource,
                         ScanContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.scanRepository = Preconditions.checkNotNull(scanRepository);
        this.boostRepository = Preconditions.checkNotNull(boostRepository);
        this.trustList = Preconditions.checkNotNull(trustList);
        this.serviceManager = Preconditions.checkNotNull(serviceManager);
        this.cleanManager = cleanManager;
        this.settings = settings;
        this.endPageSource = Preconditions.checkNotNull(endPageSource);
        this.serviceSource = Preconditions.checkNotNull(serviceSource);
        subscriptions = new CompositeSubscription();
        // Hands this presenter to the view so the view can call start, stop and the setters.
        this.view.setPresenter(this);
        // The handler calls back into handleMessage and onTick on this presenter.
        handler = new GuideHandler.ScanTimeoutHandler(this);
        scanItems.addAll(this.scanRepository.getSafePackageNames());
    }

    @Override
    public void start() {
        if (!started && !hasStarted) {
            started = true;
            beginScan();
            hasStarted = true;
        }
    }

    @Override
    public void stop() {
        if (started) {
            started = false;
            // The cloud subscriptions are not in the composite, so subscriptions.clear() alone
            // would leave them running.
            unsubscribeQuietly(cloudSubscription);
            unsubscribeQuietly(virusSubscription);
            subscriptions.clear();
            // Drops any pending tick so the progress loop cannot resume after stopping.
            handler.removeMessages(256);
        }
    }

    private void beginScan() {
        cloudScanDone = false;
        historyScanDone = false;
        cacheLoaded = false;
        // Offline, no cloud scan runs and cloudScanDone stays false, so updateProgress later
        // forces the cloud part to finish once progress passes 90.
        cloudEnabled = NetworkUtils.isNetworkConnected();
        if (cloudEnabled) {
            scanCloud();
        } else {
            resetDelay();
        }
        view.startVirusScan(cloudEnabled);
        // The privacy and junk parts start right away and do not wait for the cloud part.
        scanInternetHistory();
        loadCacheOrRescan();
    }

    public void scanCloud() {
        Logger.debug("devlog", "getCloudScanResult : " + scanRepository.isScanning());
        // The outer onCompleted does nothing; the cloud part finishes when a mapping stream ends
        // or when either stream fails.
        cloudSubscription = scanRepository.runCloudScan()
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<com.trustlook.sdk.cloudscan.ScanResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("devlog", "cloud scan error : " + e.getMessage());
                        onCloudScanFinished(virusResults, cloudResults);
                    }

                    @Override
                    public void onNext(com.trustlook.sdk.cloudscan.ScanResult result) {
                        // Each emitted cloud result opens a new mapping subscription that replaces
                        // virusSubscription.
                        scanVirusDetection(result);
                    }
                });
    }

    private void scanVirusDetection(com.trustlook.sdk.cloudscan.ScanResult result) {
        virusSubscription = scanRepository.mapCloudResult(result).subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("devlog", "scanCloudVirusDetection onCompleted=" + virusResults.size());
                        onCloudScanFinished(virusResults, cloudResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("devlog", "scanCloudVirusDetection error : " + e.getMessage());
                        onCloudScanFinished(virusResults, cloudResults);
                    }

                    @Override
                    public void onNext(Security safePackage) {
                        Logger.debug("devlog", "safe package: " + safePackage.getPackageName() + " score : " + safePackage.getScore() + " virusName:" + safePackage.getVirusName());
                        // Every mapped app goes into cloudResults; only virus apps missing from
                        // the trust list also go into virusResults.
                        cloudResults.add(safePackage);
                        if (safePackage.isVirus()) {
                            if (!trustList.isTrusted(safePackage.getPackageName())) {
                                virusResults.add(safePackage);
                            }
                        }
                    }
                });
    }

    private void onCloudScanFinished(List<Security> virusResults, List<Security> cloudResults) {
        // Also called from updateProgress to force an end, so it cancels whatever cloud work is
        // still pending.
        unsubscribeQuietly(cloudSubscription);
        unsubscribeQuietly(virusSubscription);
        cloudScanDone = true;
        resetDelay();
        // Stores the number of untrusted virus apps, which is 0 when the scan found none or never
        // ran.
        setCloudResultCount(virusResults.size());
    }

    public void scanInternetHistory() {
        subscriptions.add(scanRepository.scanBookmarks().subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("devlog", "scanInternetHistory onCompleted=" + internetHistory.size());
                        // Success and failure both move on, so one failing source does not stop
                        // the search-history and clipboard scans.
                        scanSearchHistory();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("devlog", "scanInternetHistory error : " + e.getMessage());
                        scanSearchHistory();
                    }

                    @Override
                    public void onNext(Security security) {
                        Logger.debug("devlog", "internet history title : " + security.getTitle() + " url : " + security.getUrl());
                        internetHistory.add(security);
                    }
                }));
    }

    public void scanSearchHistory() {
        subscriptions.add(scanRepository.scanSearchHistory().subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("devlog", "scanSearchHistory onCompleted=" + searchHistory.size());
                        scanClipboard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("devlog", "scanSearchHistory error : " + e.getMessage());
                        scanClipboard();
                    }

                    @Override
                    public void onNext(Security security) {
                        Logger.debug("devlog", "search history title : " + security.getTitle() + " url : " + security.getUrl());
                        searchHistory.add(security);
                    }
                }));
    }

    public void scanClipboard() {
        subscriptions.add(scanRepository.scanClipboard().subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("devlog", "scanClipBoard onCompleted=" + clipboardItems.size());
                        // The clipboard is the last step of the chain, so reaching here on either
                        // path completes the privacy part.
                        onHistoryScanFinished(internetHistory, searchHistory, clipboardItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("devlog", "scanClipBoard error : " + e.getMessage());
                        onHistoryScanFinished(internetHistory, searchHistory, clipboardItems);
                    }

                    @Override
                    public void onNext(Security security) {
                        Logger.debug("devlog", "clip board count : " + security.getCount());
                        clipboardItems.add(security);
                    }
                }));
    }

    private void onHistoryScanFinished(List<Security> internetHistory, List<Security> searchHistory, List<Security> clipboardItems) {
        historyScanDone = true;
        resetDelay();
        // Counts the categories that are not empty, from 0 to 3; for example 5 bookmarks, no
        // searches and 1 clipboard item give 2.
        int count = !internetHistory.isEmpty() ? 1 : 0;
        count += !searchHistory.isEmpty() ? 1 : 0;
        count += !clipboardItems.isEmpty() ? 1 : 0;
        setVirusCount(count);
    }


    public void loadCacheOrRescan() {
        long lastScanTime = boostRepository.getMemoryJunkScanTime();
        // 2 * 60 * 1000 = 120000 ms; a memory junk scan within the last two minutes skips both
        // junk scans and marks the junk part done with empty lists.
        if (System.currentTimeMillis() - lastScanTime < 2 * 60 * 1000) {
            onCacheLoaded(cacheResults, cacheDataItems);
            return;
        }
        loadCachedResults();
    }

    public void loadCacheData() {
        // flatMap splits each emitted list of package caches into single items for onNext.
        Subscription s = scanRepository.scanPackageCaches()
                .flatMap(ListToObservable.getInstance())
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Observer<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("devlog", "getCacheData onCompleted");
                        onCacheLoaded(cacheResults, cacheDataItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCacheLoaded(cacheResults, cacheDataItems);
                    }

                    @Override
                    public void onNext(Security securities) {
                        cacheDataItems.add(securities);
                    }
                });
        subscriptions.add(s);
    }

    private void onCacheLoaded(List<Security> cacheItems, List<Security> cacheDataItem) {
        // Failure also marks the junk part done so the progress loop is not held back by it.
        cacheLoaded = true;
        resetDelay();
    }


    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void setCloudScanDone(boolean cloudScanDone) {
        this.cloudScanDone = cloudScanDone;
    }

    public void resetDelay() {
        delay = 100;
    }

    private void loadCachedResults() {
        // Scans memory first and then package caches; the started checks stop the chain and keep
        // results out once the scan is stopped.
        subscriptions.add(boostRepository.scanMemory(true)
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug("devlog", "onCompleted ");
                        if (started) {
                            loadCacheData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("devlog", "error : " + e.getMessage());
                        if (started) {
                            loadCacheData();
                        }
                    }

                    @Override
                    public void onNext(List<Security> securities) {
                        if (started) {
                            cacheResults.addAll(securities);
                        }
                    }
                }));
    }

    @Override
    public boolean isSafe() {
        // Safe needs both no untrusted virus and the antivirus setting enabled.
        return virusResults.isEmpty() && isSettingsEnabled();
    }

    @Override
    public boolean isHistoryEmpty() {
        return internetHistory.isEmpty() && searchHistory.isEmpty() && clipboardItems.isEmpty();
    }

    public void setLastScanTime(long currentTimeMillis) {
        serviceManager.setOneKeyScanFragment(currentTimeMillis);
    }

    @Override
    public int getScanCount() {
        return scanRepository.getVirusNum();
    }

    public void setCloudResultCount(int count) {
        scanRepository.setVirusNum(count);
    }

    public void setVirusCount(int count) {
        scanRepository.setPrivacyNum(count);
    }

    public int getOneKeyCount() {
        return scanRepository.getSafeScanTimes();
    }

    public void setOneKeyCount(int count) {
        scanRepository.setSafeScanTimes(count);
    }

    @Override
    public boolean isSettingsEnabled() {
        return settings.isAntivirusEnabled();
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 256:
                // Message 256 is the tick that sendEmptyMessageDelayed schedules at the end of
                // updateProgress.
                if (started) updateProgress();
                break;
        }
    }


    private void updateProgress() {
        if (!started) return;

        progress++;

        // Extra ticks after 100 change nothing, because finishScan has already run at 100.
        if (progress > 100) {
            return;
        }

        getProgressPercent();

        // add delay
        if (!cloudScanDone) {
            if (progress > 90) {
                // Past 90 the cloud part is forced to end, and the 50 ms set here overrides the
                // 100 that onCloudScanFinished sets.
                onCloudScanFinished(virusResults, cloudResults);
                delay = 50;
            } else if (progress > 70) {
                delay += 50;
            }
        } else if (!historyScanDone && progress > 80) {
            delay += 50;
        } else if (!cacheLoaded && progress > 90) {
            delay += 50;
        } else {
            delay = 50;
        }

        getProgressPercent();

        // The delay just computed is the interval before the next tick.
        view.updateProgress(progress, 100);

        if (progress == 1) {
            view.showScanningPackages(scanItems);
        }

        // Offline scans never show this virus-to-privacy stage change.
        if (progress == 80 && cloudEnabled) {
            int virusCount = scanRepository.getVirusNum();
            scanRepository.setScanPrivacyVirusNum(virusCount);
            boolean safe = virusResults.isEmpty() && !isSettingsEnabled();
            if (safe) {
                virusCount = virusCount + 1;
            }
            view.finishVirusScan(safe, virusCount);
            view.startPrivacyScan();
        }

        // The view receives the total number of privacy items, not the category count that
        // onHistoryScanFinished stores.
        if (progress == 90) {
            int count = internetHistory.size() + searchHistory.size() + clipboardItems.size();
            view.finishPrivacyScan(count);
        }


        if (progress == 100 ) {
            // Memory junk and package cache junk are joined into one list for the view.
            List<Security> cacheList = new ArrayList<>();
            cacheList.addAll(cacheResults);
            cacheList.addAll(cacheDataItems);
            view.finishJunkScan(cacheList);
        }

        // Ticks continue only below 100; reaching 100 ends the loop and finishes the scan.
        if (progress < 100) {
            handler.sendEmptyMessageDelayed(256, delay);
        }

        if (progress >= 100) {
            finishScan();
        }
    }

    @Override
    public void onTick() {
        if (started) {
            updateProgress();
        }
    }

    /**
     * Leaves hasStarted set, so start after reset does not run a new scan on this presenter.
     */
    public void reset() {
        subscriptions.clear();
        started = false;
        resetDelay();
        progress = 0;
        handler.removeMessages(256);
    }

    private void finishScan() {
        // updateStreak must read the stored last scan time before setLastScanTime inside it
        // overwrites that time.
        serviceManager.setSuccessScan(true);
        updateStreak();
        // Waits one second before reporting, then onCompleted resets counters and pending ticks.
        subscriptions.add(scanRepository.emptyStringAfterDelay(1000).subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.e("onekeyScan", "startSuccess---completed");
                        reset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("onekeyScan", "startSuccess---onnext");
                        int count = getOneKeyCount();
                        count ++;
                        setOneKeyCount(count);
                        view.dismissExitDialog();
                        // The end page closes only when nothing was found at all and the antivirus
                        // setting is enabled; anything else shows the full ScanResult.
                        if (isSafe() && isHistoryEmpty() && cacheResults.isEmpty() && cacheDataItems.isEmpty()) {
                            view.closeEndPage();
                            BusProvider.getInstance().post("refresh_memory_notice" );
                            BusProvider.getInstance().post("MAIN_STATUS_OPTIMIZED" );
                        } else {
                            ScanResult result = new ScanResult.ScanResultBuilder()
                                    .virusApps(virusResults)
                                    .allApps(cloudResults)
                                    .internetHistories(internetHistory)
                                    .searchHistories(searchHistory)
                                    .clipContents(clipboardItems)
                                    .memoryJunks(cacheResults)
                                    .cacheJunks(cacheDataItems)
                                    .realTime(isSettingsEnabled())
                                    .isNetWork(cloudEnabled)
                                    .isBatteryLock(serviceSource.isServiceEnabled() && !settings.isSafeLockEnabled() && !scanRepository.isBatteryLockIgnored())
                                    .build();
                            view.showScanResult(result);
                        }
                    }
                }));
    }

    public int getStreakDays() {
        return scanRepository.getContinueDays();
    }

    public void setStreakDays(int streakDays) {
        scanRepository.setContinueDays(streakDays);
    }

    public long getElapsedDays() {
        // Whole days between now and the stored last scan time, read by updateStreak.
        return DateUtil.daysBetween(System.currentTimeMillis(), serviceManager.getOneKeyScanFragment());
    }

    private void updateStreak() {
        // A result of 1 extends the streak (4 becomes 5), 0 leaves it as is, and any other value
        // starts over at 1.
        if (getElapsedDays() < 0 || getElapsedDays() > 1) {
            setStreakDays(1);
        } else if (getElapsedDays() == 1) {
            setStreakDays(getStreakDays() + 1);
        }
        // Stored last, so the next scan measures from this one.
        setLastScanTime(System.currentTimeMillis());
    }

    private float getProgressPercent() {
        // Maps progress to a position in scanItems; with 51 names, progress 50 gives 50 / 100 * 50
        // = 25.0.
        return (scanItems.size() - 1) / 100f * progress;
    }


    @Override
    public void setCurrentPath(String currentPath) {
        // The setters below only pass view values through to scanRepository storage.
        scanRepository.setJunkSize(currentPath);
    }

    @Override
    public void setTotalCount(int total) {
        scanRepository.setPrivacyAllNum(total);
    }

    @Override
    public void setLastScanned(String lastScan) {
        scanRepository.setScanJunkSize(lastScan);
    }

    @Override
    public void setScannedCount(int count) {
        scanRepository.setScanPrivacyAllNum(count);
    }

    @Override
    public int getEndPageId() {
        return endPageSource.getStatus();
    }

    private void unsubscribeQuietly(Subscription subscription) {
        // Skips null and already cancelled subscriptions, so stop and onCloudScanFinished can call
        // it repeatedly.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }
}
