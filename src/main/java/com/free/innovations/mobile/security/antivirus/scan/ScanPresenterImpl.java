/*
 * Runs the scan result screen's cleaning chain and reports its progress to a ScanView.
 * startScanning leads through antivirus enabling, battery lock, internet history, search history
 * and clipboard steps to scanMemory, and each step before scanMemory skips ahead when it has
 * nothing to do. A running step subscribes an RxJava stream off the main thread and shows a
 * numeric state on subscription. Back on the main thread, it calls a method that marks the step,
 * updates CleanScanner counters or settings, clears its ScanResult list where it has one, and
 * moves on. The active flag, set from outside, gates each hand-off made after a stream ends, and
 * finishMemory resets it to close the chain.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import static com.google.common.base.Preconditions.checkNotNull;

import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.scan.ScanResultContract.ScanPresenter;
import com.free.innovations.mobile.security.antivirus.scan.ScanResultContract.ScanView;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListStore;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScanPresenterImpl implements ScanPresenter {

    private final CleanScanner scanStore;
    private final BoostRepository memoryCleaner;
    private final ScanView view;
    private final SchedulerProvider schedulers;
    private final AppSettings settings;
    private final ServiceState securitySource;
    /**
     * Collects every stream this presenter starts so onHide can cancel them together; clear()
     * unsubscribes them but leaves the composite usable for later additions.
     */
    private CompositeSubscription subscriptions;
    private TrustListStore trustList;
    /**
     * Holds the lists of found items. Each finish step clears its own list after updating the
     * view, so a list is empty once its step has run.
     */
    private ScanResult scanResult;

    /**
     * Set from outside through setActive. advance, setAutoClean and the finish steps only continue
     * to the next step while it is true, and finishMemory resets it to false when the chain ends.
     */
    private boolean active;
    /**
     * Guards initScan so its completion stream starts at most once per presenter instance; nothing
     * resets it.
     */
    private boolean refreshRequested;

    public ScanPresenterImpl(CleanScanner scanStore,
                             BoostRepository memoryCleaner,
                             AppSettings settings,
                             ServiceState securitySource,
                             TrustListStore trustList,
                             ScanResult scanResult,
                             ScanView view,
                             final SchedulerProvider schedulers) {
        this.scanStore = checkNotNull(scanStore);
        this.memoryCleaner = checkNotNull(memoryCleaner);
        this.settings = checkNotNull(settings);
        this.securitySource = checkNotNull(securitySource);
        this.trustList = checkNotNull(trustList);
        this.view = checkNotNull(view);
        this.schedulers = checkNotNull(schedulers);
        this.scanResult = checkNotNull(scanResult);
        subscriptions = new CompositeSubscription();
        // Hands the presenter to the view only after every dependency has passed its null check.
        view.onResult(this);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onHide() {
        // While a chain is active its streams keep running after the view hides; only an inactive
        // presenter cancels them.
        if (!active) {
            subscriptions.clear();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public ScanResult getScanResult() {
        return scanResult;
    }

    /**
     * Decides whether startScanning goes straight to scanProcesses or first runs the enabling
     * step, and whether advance turns the setting on.
     */
    public boolean isSettingOn() {
        return settings.isAntivirusEnabled();
    }

    public void setAutoScanEnabled(boolean enabled) {
        settings.setAntivirusEnabled(enabled);
    }

    /**
     * Backed by the virus counter in CleanScanner; setCurrentIndex writes the same counter.
     */
    @Override
    public int getScanCount() {
        return scanStore.getVirusNum();
    }

    @Override
    public void setCurrentIndex(int value) {
        scanStore.setVirusNum(value);
    }

    /**
     * Backed by the privacy counter, which each of the three list finish steps lowers by one.
     */
    public int getScanIndex() {
        return scanStore.getPrivacyNum();
    }

    public void setScanIndex(int index) {
        scanStore.setPrivacyNum(index);
    }

    @Override
    public void scanItem(Security e) {
        // A null item starts the whole chain instead of checking a single item.
        if (e == null) {
            startScanning();
        } else {
            // doOnSubscribe sits below subscribeOn, so showState(3) runs on the thread that calls
            // subscribe rather than on the computation scheduler; every stream below is laid out
            // the same way.
            subscriptions.add(scanStore.wrapSecurity(e).subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(3);
                    }
                }).observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(ScanResultAction.create(this)));
        }
    }

    /**
     * Called by ScanResultAction for each item that wrapSecurity emits; only the package name
     * reaches the view.
     */
    void reportSecurity(Security e) {
        String securityId = e.getPackageName();
        view.addIgnoredItem(securityId);
    }

    /**
     * First step of the chain. With antivirus already enabled it goes straight to the battery lock
     * step; otherwise a placeholder stream shows state 1, its emission is delayed 200 ms, and
     * advance does the enabling.
     */
    public void startScanning() {
        if (isSettingOn()) {
            scanProcesses();
        } else {
            subscriptions.add(scanStore.placeholderJunkSize().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(1);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        advance();
                    }
                }));
        }
    }

    /**
     * When the setting is still off, this marks step 1, turns on the antivirus setting and the
     * real-time flag, so a later startScanning skips this step. The chain reaches the battery lock
     * step only while active.
     */
    @Override
    public void advance() {
        if (!isSettingOn()) {
            view.updateStep(1);
            view.refreshList();
            setAutoScanEnabled(true);
            scanResult.setRealTime(true);
        }
        if (active) {
            scanProcesses();
        }
    }

    /**
     * Battery lock step: skipped when the result has no battery lock; otherwise state 9 is shown
     * and, after the 200 ms delay, setAutoClean(true) enables safe lock.
     */
    public void scanProcesses() {
        if (!scanResult.isBatteryLock()) {
            scanJunk();
        } else {
            subscriptions.add(scanStore.placeholderScanJunk().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(9);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        setAutoClean(true);
                    }
                }));
        }
    }

    /**
     * true enables safe lock in settings, while false instead records that the battery lock is
     * ignored. Either way the result's battery lock flag is cleared, so running scanProcesses
     * again goes straight to scanJunk.
     */
    @Override
    public void setAutoClean(boolean enable) {
        if (enable) {
            settings.setSafeLockEnabled(true);
        } else {
            scanStore.setBatteryLockIgnored(true);
        }
        view.updateStep(9);
        scanResult.setBatteryLock(false);
        view.refreshList();
        if (active) scanJunk();
    }

    /**
     * Internet history step. An empty list jumps directly to the search history step without
     * subscribing or touching any counter. onNext values are ignored, and both completion and
     * error lead to finishJunk, so a failed clean still advances the chain.
     */
    public void scanJunk() {
        if (scanResult.getInternetHistories().isEmpty()) {
            scanCache();
        } else {
            subscriptions.add(scanStore.cleanBookmarks().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(5);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        finishJunk();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishJunk();
                    }

                    @Override
                    public void onNext(Security e) {
                    }
                }));
        }
    }

    @Override
    public void finishJunk() {
        // Lowered by one on every call, even when the list checked next is already empty.
        setScanIndex(getScanIndex() - 1);
        if (!scanResult.getInternetHistories().isEmpty()) {
            // Subtracts the number of found items from the overall privacy total, for example 10
            // minus 3 histories gives 7. The list is cleared afterwards, so a second call
            // subtracts nothing.
            scanStore.setPrivacyAllNum(scanStore.getPrivacyAllNum() - scanResult.getInternetHistories().size());
            view.updateStep(5);
            view.refreshList();
            scanResult.getInternetHistories().clear();
        }
        if (active) scanCache();
    }

    /**
     * Search history step with the same shape as scanJunk: an empty list goes to scanAds,
     * otherwise state 4 is shown and finishCache runs on completion or error.
     */
    public void scanCache() {
        if (scanResult.getSearchHistories().isEmpty()) {
            scanAds();
        } else {
            subscriptions.add(scanStore.cleanSearchHistory().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(4);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        finishCache();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishCache();
                    }

                    @Override
                    public void onNext(Security e) {
                    }
                }));
        }
    }

    /**
     * Mirrors finishJunk for search histories with step 4, then moves to the clipboard step while
     * active.
     */
    @Override
    public void finishCache() {
        setScanIndex(getScanIndex() - 1);
        if (!scanResult.getSearchHistories().isEmpty()) {
            scanStore.setPrivacyAllNum(scanStore.getPrivacyAllNum() - scanResult.getSearchHistories().size());
            view.updateStep(4);
            view.refreshList();
            scanResult.getSearchHistories().clear();
        }
        if (active) scanAds();
    }

    /**
     * Clipboard step: empty clip contents skip to scanMemory; otherwise state 6 is shown and
     * finishAds runs on completion or error.
     */
    @Override
    public void scanAds() {
        if (scanResult.getClipContents().isEmpty()) {
            scanMemory();
        } else {
            subscriptions.add(scanStore.cleanClipboard().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showState(6);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        finishAds();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishAds();
                    }

                    @Override
                    public void onNext(Security e) {
                    }
                }));
        }
    }

    /**
     * Mirrors finishJunk for clipboard contents with step 6, then moves to the final memory step
     * while active.
     */
    @Override
    public void finishAds() {
        setScanIndex(getScanIndex() - 1);
        if (!scanResult.getClipContents().isEmpty()) {
            scanStore.setPrivacyAllNum(scanStore.getPrivacyAllNum() - scanResult.getClipContents().size());
            view.updateStep(6);
            view.refreshList();
            scanResult.getClipContents().clear();
        }
        if (active) scanMemory();
    }

    /**
     * Final step, which always subscribes, even when both junk lists are empty. The scan time is
     * stamped before cleaning starts, and this stream runs on the io scheduler rather than
     * computation.
     */
    @Override
    public void scanMemory() {
        memoryCleaner.setMemoryJunkScanTime(System.currentTimeMillis());
        // Cleans cache junk and kills memory junk in one combined stream
        subscriptions.add(scanStore.mergeScanResults(scanStore.cleanCacheJunk(scanResult.getCacheJunks()),
                memoryCleaner.killProcesses(scanResult.getMemoryJunks())).subscribeOn(SchedulerProviderImpl.getInstance().io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // showLoading comes before state 7 here and in the two separate cache and
                    // memory streams below.
                    view.showLoading();
                    view.showState(7);
                }
            })
            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
            .subscribe(new Subscriber<List<Security>>() {
                @Override
                public void onCompleted() {
                    finishMemory();
                    // The notice is posted only on the onCompleted path. The Throwable path finishes
                    // without it.
                    BusProvider.getInstance().post("refresh_memory_notice");
                }

                @Override
                public void onError(Throwable e) {
                    finishMemory();
                }

                @Override
                public void onNext(List<Security> s) {
                }
            }));
    }

    /**
     * Kills only the memory junk processes, outside the chain. It neither reads nor changes
     * active, and it finishes through clearJunk, which leaves the cache junk list in place for
     * removeApps.
     */
    @Override
    public void refreshMemory() {
        memoryCleaner.setMemoryJunkScanTime(System.currentTimeMillis());
        subscriptions.add(memoryCleaner.killProcesses(scanResult.getMemoryJunks()).subscribeOn(SchedulerProviderImpl.getInstance().computation())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    view.showLoading();
                    view.showState(7);
                }
            })
            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
            .subscribe(new Subscriber<List<Security>>() {
                @Override
                public void onCompleted() {
                    clearJunk();
                    BusProvider.getInstance().post("refresh_memory_notice");
                }

                @Override
                public void onError(Throwable e) {
                    clearJunk();
                }

                @Override
                public void onNext(List<Security> e) {
                }
            }));
    }

    @Override
    public void finishMemory() {
        // Clears both junk lists when either has items, so step 7 is marked once for the merged
        // stream.
        if (!scanResult.getMemoryJunks().isEmpty() || !scanResult.getCacheJunks().isEmpty()) {
            view.updateStep(7);
            view.refreshList();
            scanResult.getMemoryJunks().clear();
            scanResult.getCacheJunks().clear();
        }
        // Ends the chain: with active now false, later finish calls stop advancing and onHide will
        // cancel streams. When the presenter is already inactive, the view is left as it is.
        if (active) {
            active = false;
            view.clearView();
        }
    }

    /**
     * The check looks at both lists, but only memory junk is cleared; a non-empty cache list on
     * its own still marks step 7 and refreshes the view.
     */
    public void clearJunk() {
        if (!scanResult.getMemoryJunks().isEmpty() || !scanResult.getCacheJunks().isEmpty()) {
            view.updateStep(7);
            view.refreshList();
            scanResult.getMemoryJunks().clear();
        }
    }

    /**
     * Cleans only cache junk, on the computation scheduler and regardless of active;
     * clearRemovedApps then clears just the cache list.
     */
    @Override
    public void removeApps() {
        subscriptions.add(scanStore.cleanCacheJunk(scanResult.getCacheJunks()).subscribeOn(SchedulerProviderImpl.getInstance().computation())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    view.showLoading();
                    view.showState(7);
                }
            })
            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
            .subscribe(new Subscriber<List<Security>>() {
                @Override
                public void onCompleted() {
                    clearRemovedApps();
                }

                @Override
                public void onError(Throwable e) {
                    clearRemovedApps();
                }

                @Override
                public void onNext(List<Security> e) {
                }
            }));
    }

    /**
     * Counterpart of clearJunk: the same check over both lists, but only cache junk is cleared.
     */
    public void clearRemovedApps() {
        if (!scanResult.getMemoryJunks().isEmpty() || !scanResult.getCacheJunks().isEmpty()) {
            view.updateStep(7);
            view.refreshList();
            scanResult.getCacheJunks().clear();
        }
    }

    /**
     * The placeholder stream's value is ignored; its arrival counts one more clean and completes
     * the screen.
     */
    @Override
    public void initScan() {
        if (!refreshRequested) {
            refreshRequested = true;
            subscriptions.add(scanStore.placeholderScanDelay().subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The counter is incremented and saved before the check, so the recovery
                        // prompt appears only on the run that moves it from 4 to 5, and only when
                        // the security source is enabled and isClickRate is false.
                        int cleanTimes = scanStore.getCleanTimes();
                        cleanTimes++;
                        scanStore.setCleanTimes(cleanTimes);
                        if (securitySource.isEnabled()
                            && !scanStore.isClickRate()
                            && cleanTimes == 5) {
                            view.showRecovery();
                        }
                        // Cleared on every completion, before showComplete.
                        scanStore.setFirstClean(false);
                        view.showComplete();
                    }
                }));
        }
    }

    /**
     * Adds the path to the trust list store; unlike ignorePath, it does not touch CleanScanner.
     */
    @Override
    public void trustPath(String path) {
        trustList.addItem(path);
    }

    /**
     * Threat count is backed by CleanScanner's solved problem counter in both directions.
     */
    @Override
    public int getThreatCount() {
        return scanStore.getSolvedProblemNum();
    }

    @Override
    public void setThreatCount(int threatCount) {
        scanStore.setSolvedProblemNum(threatCount);
    }

    /**
     * The path string is stored unchanged as the junk size value in CleanScanner; setLabel writes
     * the scan junk size value the same way.
     */
    @Override
    public void ignorePath(String path) {
        scanStore.setJunkSize(path);
    }

    @Override
    public void setLabel(String label) {
        scanStore.setScanJunkSize(label);
    }

}
