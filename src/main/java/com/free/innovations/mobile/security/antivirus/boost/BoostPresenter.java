/*
 * Drives a one-shot boost screen. On first show it either scans memory and kills the found
 * processes, or, when the last boost was under two minutes ago, only waits; then it shows the
 * freed size and closes the view. Each step is an Rx chain run on the computation scheduler and
 * observed on the main thread, and each starts the next from its callback: scanAllApps, killApps,
 * refreshList, then onResultDisplayed (called by the view) and finishView. The scan fills
 * totalSize and securities for the later steps, and every subscription shares one
 * CompositeSubscription that onHide clears.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class BoostPresenter implements ShortcutContract.ShortcutPresenter {

    private BoostRepository manager;
    private ShortcutContract.ShortcutView view;

    private CompositeSubscription subscriptions;

    /**
     * Sum of getSize over the scanned entries. It stays 0 on the recent-boost path, so the result
     * shown then is a formatted zero.
     */
    private long totalSize;

    private List<Security> securities = new ArrayList<>();
    /**
     * Makes onShow do its setup only once, so showing the screen again does not start a second
     * scan.
     */
    private boolean firstRun=true;

    /**
     * Both arguments pass through Preconditions.checkNotNull before being stored. The presenter hands
     * itself to the view right away.
     */
    public BoostPresenter(BoostRepository repository, ShortcutContract.ShortcutView shortcutView) {
        manager = com.google.common.base.Preconditions.checkNotNull(repository);
        view = com.google.common.base.Preconditions.checkNotNull(shortcutView);
        view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        if(firstRun) {
            view.initSettings();
            view.updateBackgroundByLevel();
            chooseScanMode();
            firstRun=false;
        }
    }

    @Override
    public void onHide() {
       subscriptions.clear();
    }

    public void refreshList(final boolean boosted) {
        // Reached from both paths, with boosted true after killApps and false after
        // scheduleRefresh. The result appears 2 s after the animation stops.
        view.stopAnim();

        Subscription subscription = manager.emptyAfterDelay(2000)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        view.showResult(manager.formatSize(totalSize));

                        // Only a real boost records the time, so revisiting within two minutes
                        // does not push the last boost time forward. The memory percent is written
                        // back with its current value.
                        if (boosted) {
                            manager.recordBoostTime();
                            manager.setRandomMemoryPercent(manager.getRandomMemoryPercent());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onResultDisplayed() {

        // The view calls this once the result is shown, and the screen closes 3 s later.
        Subscription subscription = manager.emptyAfterDelay(3000)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        view.finishView();
                    }
                });

        subscriptions.add(subscription);
    }

    public void killSelectedApps() {
        killApps(securities);
    }


    private void chooseScanMode() {
        // Example: a last boost 90 s ago gives 90000 < 120000, so no scan runs and the result
        // appears after 3.5 s plus 2 s. At 150 s ago the full scan runs, and a last boost time of
        // 0 also gives a scan.
        long spaceBetweenBoost = System.currentTimeMillis() - manager.getLastBoostTime();
        long optimumScanGap = 2 * 60 * 1000L;
        if (spaceBetweenBoost >= optimumScanGap) {
            scanAllApps();
        } else {
            scheduleRefresh();
        }
    }

    private void scanAllApps() {
        Subscription subscription = manager.scanMemory(true).subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {
                        // The kill step runs on both completion and error, so a failed scan still
                        // leads to the result with whatever was collected.
                        killSelectedApps();
                    }

                    @Override
                    public void onError(Throwable e) {
                        killSelectedApps();
                    }

                    @Override
                    public void onNext(List<Security> list) {

                        for (Security security : list) {
                            // Sizes add up across onNext batches, and onStart is the only place
                            // that resets totalSize.
                            totalSize += security.getSize();
                        }
                        securities.addAll(list);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before any emission, so each scan starts from an empty list
                        // and a zero total.
                        securities.clear();
                        totalSize=0;
                    }
                });
        subscriptions.add(subscription);
    }



    /**
     * The parameter shadows the field. killSelectedApps passes the field filled by the scan.
     */
    private void killApps(List<Security> securities) {

        Subscription subscription = manager.killProcesses(securities)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {
                        refreshList(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshList(true);
                    }

                    // Emitted lists are ignored. Only termination matters, and both completion and
                    // error lead to refreshList(true).
                    @Override
                    public void onNext(List<Security> list) {

                    }


                });
        subscriptions.add(subscription);

    }

    private void scheduleRefresh() {
        subscriptions.add(manager.emptyAfterDelay(3500)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                refreshList(false);
            }
        }));

    }
}
