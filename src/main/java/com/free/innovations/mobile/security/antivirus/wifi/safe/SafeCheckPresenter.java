/*
 * Drives the safe-check screen. When the screen is shown and there is a current SSID, it fills the
 * view with network details and starts two timed streams; with no SSID it shows the disconnected
 * state. The first stream comes from Observable.interval and calls onScanFinished through
 * ScanTickAction every two seconds. The second comes from the data source's observeTimer: it reads
 * the SSID and gateway off the main thread and posts them to the view. Both streams live in one
 * CompositeSubscription. scanStarted keeps onShow from starting them twice until onHide clears
 * them.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.text.TextUtils;

import rx.Observable;

import com.fast.android.boostlibrary.utils.ThreadUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;

import java.util.concurrent.TimeUnit;

public class SafeCheckPresenter implements SafeContract.Presenter {

    public static final String TAG = SafeCheckPresenter.class.getSimpleName();

    private final WifiBoostData wifiSource;
    private final SafeContract.SafeCheckView view;
    private final SchedulerProvider schedulers;

    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Only startScan sets this and only onHide resets it. Repeated onShow calls with no onHide
     * between them start nothing new.
     */
    private boolean scanStarted;

    public SafeCheckPresenter(WifiBoostData wifiSource,
                              SafeContract.SafeCheckView view,
                              SchedulerProvider schedulers) {

        this.wifiSource = com.google.common.base.Preconditions.checkNotNull(wifiSource);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);

        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // The view receives this presenter during construction, after all fields have been
        // assigned.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {

        if (!TextUtils.isEmpty(wifiSource.getCurrentSsid())) {
            if (!scanStarted) {
                startScan();
            }
        } else {
            showNoConnection();
        }
    }

    @Override
    public void onHide() {
        scanStarted = false;
        // clear(), unlike unsubscribe(), leaves the composite usable, so a later startScan can add
        // new streams to it.
        subscriptions.clear();
    }

    @Override
    public void showNoConnection() {
        view.showConnected(false);
        view.setInfoVisible(true);
        view.setProgressVisible(false);
        // scanStarted is not reset here. After this, a later onShow restarts the scan only once
        // onHide has run.
        subscriptions.clear();
    }

    @Override
    public void startScan() {
        startTimer();
        scanStarted = true;

        view.showSsid(wifiSource.getCurrentSsid());
        view.showProgress(wifiSource.getCount());
        view.showConnected(true);
        view.setInfoVisible(false);
        view.setProgressVisible(true);

        startSpeedUpdates();
    }

    private void startSpeedUpdates() {
        subscriptions.add(
                wifiSource.observeTimer(1000L)
                        .subscribeOn(schedulers.computation())
                        .observeOn(schedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long speed) {
                                // The SSID and gateway are read on a background thread and shown
                                // through runOnUiThread, so the view calls stay on the main
                                // thread. The emitted value itself is not used.
                                ThreadUtils.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String ssid = wifiSource.getSsid();
                                        final String gateway = wifiSource.getGateway();
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showInfo(ssid);
                                                view.showSecondaryInfo(gateway);
                                            }
                                        });
                                    }
                                });
                            }
                        })
        );
    }

    /**
     * 设置定时
     */
    public void startTimer() {
        // The interval first ticks after 2000 ms and then every 2000 ms, so showScanComplete runs
        // repeatedly until the composite is cleared. onBackpressureDrop discards ticks the
        // subscriber cannot keep up with. Threads come from the shared SchedulerProviderImpl
        // instance, not from the schedulers field.
        subscriptions.add(Observable
                .interval(2000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(ScanTickAction.create(SafeCheckPresenter.this))
        );
    }

    /**
     * 扫描结束
     */
    final void onScanFinished(Long speed) {
        view.showScanComplete();
    }

}
