/*
 * Runs a fixed-rate timer while the view is shown and reports each tick to the view; on request,
 * it also runs a one-off check that reports back on the main thread. All subscriptions share one
 * CompositeSubscription, so onHide stops the timer and any pending check together and then tells
 * the view that polling stopped. The constructor hands itself to the view through onResult.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import rx.Observable;

import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import java.util.concurrent.TimeUnit;

public class PermissionPollingPresenter implements StatusPollContract.Poller {

    public static final String TAG = PermissionPollingPresenter.class.getSimpleName();

    private final NotifyHelper notifyHelper;
    private final StatusPollContract.Presenter view;
    private final SchedulerProvider schedulers;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PermissionPollingPresenter(NotifyHelper notifyHelper, StatusPollContract.Presenter view, SchedulerProvider schedulers) {
        this.notifyHelper = Preconditions.checkNotNull(notifyHelper);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulers);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.onResult(this);
    }

    @Override public void onShow() {
        // Each call adds its own timer to the composite; onHide cancels all of them at once.
        startTimer();
    }


    @Override public void onHide() {
        subscriptions.clear();
        // Called after clear(), so by the time the view hears of the stop, no further ticks or
        // check results reach it.
        view.onPollingStopped();
    }

    @Override public void startPolling() {
        // Emits one empty string on io and delivers it on the main thread; only the callback
        // matters, not the value.
        subscriptions.add(Observable.just("")
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override public void call(String s) {
                        onPermissionResult(s);
                    }
                }));
    }

    private void onPermissionResult(String result) {
        // The result string is ignored; the view is told only that a check happened.
        view.onPermissionChecked();
    }

    // Ticks immediately and then every 2.5 seconds.
    private void startTimer() {
        // interval emits ticks 0, 1, 2 at 0 ms, 2500 ms and 5000 ms on its default scheduler;
        // observeOn moves each tick to the main thread before the view sees it.
        subscriptions.add(Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.mainThread()).subscribe(new rx.functions.Action1<Long>() {
                    @Override public void call(Long aLong) {
                        onTimerTick(aLong);
                    }
                }));
    }


    private void onTimerTick(Long tick) {
        // The tick number is discarded, so the view cannot tell one tick from another.
        view.onPollTick();
    }

}
