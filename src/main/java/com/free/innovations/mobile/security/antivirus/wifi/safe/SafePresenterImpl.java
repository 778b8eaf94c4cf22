/*
 * Drives the wifi speed-test screen. onShow starts a one-second timer and a message stream once a
 * non-empty SSID is available. Ticks up to 8 measure the speed on a background thread and push
 * each reading to the view. The first tick above 8 cancels both streams and reports the stored
 * speed. The view, the data source and the schedulers are fixed at construction, while the flags
 * and subscriptions make each start or dialog happen once per presenter.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.text.TextUtils;

import com.fast.android.boostlibrary.utils.ThreadUtils;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SpeedTestContract.SafePresenter;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SpeedTestContract.SafeView;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class SafePresenterImpl implements SafePresenter {

    public static final String TAG = SafePresenterImpl.class.getSimpleName();

    private final WifiBoostData wifiSource;
    private final SafeView view;
    private final SchedulerProvider schedulerProvider;

    private boolean started;
    /**
     * Set by the first showNoConnection call so the dialog appears at most once.
     */
    private boolean noConnectionShown;
    private Subscription timerSubscription;
    private Subscription downloadSubscription;
    private CompositeSubscription subscriptions;

    public SafePresenterImpl(WifiBoostData wifiSource, SafeView view, SchedulerProvider schedulerProvider) {
        // Each dependency is checked with Guava, so a null argument throws NullPointerException
        // before any field is used.
        this.wifiSource = com.google.common.base.Preconditions.checkNotNull(wifiSource);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);

        subscriptions = new CompositeSubscription();

        // The view is handed this presenter only after all fields are set.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
        // TextUtils.isEmpty covers both null and "", so no scan starts without a known SSID.
        if (!TextUtils.isEmpty(wifiSource.getCurrentSsid())) {
            view.showSsid(wifiSource.getCurrentSsid());

            // started is never cleared in this class, so a later onShow only refreshes the SSID
            // and does not restart the timer, download or animation.
            if (!started) {
                started = true;
                startTimer();
                startDownload();
                view.startAnimation();
            }
        }
    }

    @Override
    public void onHide() {
        // clear unsubscribes whatever the composite holds but leaves it usable, unlike
        // unsubscribe, which would reject later additions.
        subscriptions.clear();
    }

    @Override
    public void showNoConnection() {
        if (!noConnectionShown) {
            noConnectionShown = true;
            // The list carries one entry, the same no-connection string used as the title.
            List<String> messages = new ArrayList<>();
            messages.add(wifiSource.getString(R.string.wifi_result_no_connection));
            view.showResultDialog(wifiSource.getString(R.string.wifi_result_no_connection), wifiSource.getString(R.string.wifi_result_no_connection_sub), messages);
        }
    }

    @Override
    public void cancelTimer() {
        // The null check covers calls before startTimer has run, and the isUnsubscribed check
        // makes repeated calls no-ops.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void cancelDownload() {
        if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
            downloadSubscription.unsubscribe();
        }
    }

    // Ticks once a second; the speed is measured on each tick until the ninth one ends the scan.
    private void startTimer() {
        // The 1000L interval is passed to observeTimer. Emissions are delivered on the main
        // thread, so finishScan and the view calls run there.
        timerSubscription = wifiSource.observeTimer(1000L)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Example: values 0 through 8 each start a measurement, and the first
                        // value above 8, such as 9, ends the scan instead.
                        if (aLong > 8) {
                            finishScan();
                        } else {
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // getMaxSpeed runs inside ThreadUtils.runInBackground, so it
                                    // stays off the main thread. The result is handed back through
                                    // runOnUiThread before the source or the view is touched.
                                    final double speed = wifiSource.getMaxSpeed();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The value is stored before it is shown, so
                                            // finishScan reports the last measurement that
                                            // completed. A result that arrives after the timer
                                            // is cancelled is dropped.
                                            if (timerSubscription.isUnsubscribed()) {
                                                return;
                                            }
                                            wifiSource.setSpeed(speed);
                                            view.showSpeed(speed);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The message stream is only logged. Messages and error text go to Logger, and completion does
     * nothing.
     */
    private void startDownload() {
        downloadSubscription = wifiSource.observeMessage()
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("TAG", "file download onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.info("TAG", "file download: " + s);
                    }
                });
    }

    private void finishScan() {
        // The streams are cancelled before reporting, so no later tick or pending measurement can
        // overwrite the final value shown.
        cancelTimer();
        cancelDownload();
        // Reports what the last completed setSpeed stored, not a fresh measurement.
        view.showFinalSpeed(wifiSource.getSpeed());
    }
}
