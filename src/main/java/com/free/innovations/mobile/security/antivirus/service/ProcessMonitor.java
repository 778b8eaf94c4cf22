/*
 * Drives a floating memory indicator and app-lock checks from two Rx timers. The constructor
 * registers this monitor with the presenter through onResult. onShow starts a 500 ms poll: each
 * tick reads the memory percentage on the computation scheduler, then on the main thread decides
 * whether the float window is visible and passes the percentage on. onScreenOn starts a 250 ms
 * watch that asks the presenter to check the app lock until it cancels itself after about 50
 * seconds, or until onScreenOff or onHide stops it. Each start first cancels the previous
 * subscription of the same kind, so one instance runs at most one of each timer.
 */
package com.free.innovations.mobile.security.antivirus.service;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Polls memory usage and the foreground package and pushes the results to the attached callback.
 */
public class ProcessMonitor implements StateContract.StateView {

        private static final String TAG = ProcessMonitor.class.getSimpleName();
    private final AppLockView topAppProvider;
    private final AppSettings settings;
    private final BoostRepository boostManager;
    private final StateContract.StatePresenter view;
    private CompositeSubscription subscriptions;
    /**
     * Handle of the memory poll; it is replaced on each startCheck and cancelled only through
     * stopCheck.
     */
    private Subscription checkSubscription;
    /**
     * Handle of the app-lock watch; onScreenOn sets it and onScreenOff cancels it, and onHide also
     * calls onScreenOff.
     */
    private Subscription watchSubscription;

    /**
     * Constructor of `ProcessMonitor` class.
     *
     * @param settings      the settings.
     * @param topAppProvider the top running app provider.
     * @param boostManager the boost manager.
     * @param view          the view.
     */
    public ProcessMonitor(
            final AppSettings settings,
            final AppLockView topAppProvider,
            final BoostRepository boostManager,
            final StateContract.StatePresenter view) {
        this.settings = checkNotNull(settings);
        this.topAppProvider = checkNotNull(topAppProvider);
        this.boostManager = checkNotNull(boostManager);
        this.view = checkNotNull(view);
        this.subscriptions = new CompositeSubscription();

        // Registered last, after every field is assigned, so any call back into this monitor from
        // onResult finds a complete object.
        view.onResult(this);
    }

    private void startCheck() {
        stopCheck();

        // The first tick comes 500 ms after subscribing and then every 500 ms. onBackpressureDrop
        // discards ticks that arrive while the main thread is still busy with an earlier one, so a
        // slow main thread skips samples instead of queuing them.
        checkSubscription = Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(final Long aLong) {
                        return sampleMemory(aLong);
                    }
                })
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer memoryPercent) {
                        // With float-ball launch enabled, the window is shown only while a
                        // home-screen package is in the foreground and is hidden while any other
                        // app is in front. With the setting off, it is shown on every tick.
                        if (settings.isFloatBallLaunchEnabled()) {
                            String pkg = topAppProvider.getForegroundPackage();
                            if (AppIconHelper.getHomePackages().contains(pkg)) {
                                view.showFloatWindow();
                            } else {
                                view.hideFloatWindow();
                            }
                        } else {
                            view.showFloatWindow();
                        }

                        // Runs on every tick after the visibility decision, whether the window was
                        // just shown or hidden.
                        view.setWindowMode(memoryPercent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        // An error terminates the Rx stream, so after this report the poll stays
                        // stopped until onShow starts it again.
                        CrashReport.postCatchedException(e);
                    }
                });
    }

    /**
     * Returns the boost repository's current memory percentage; the tick value plays no part in
     * the result.
     */
    final Integer sampleMemory(final Long aLong) {
        return boostManager.getMemoryPercent();
    }

    /**
     * Does nothing when no poll has started or the poll has already ended, so startCheck and
     * onHide can call it unconditionally.
     */
    private void stopCheck() {
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
        }
    }

    @Override
    public void onShow() {
        startCheck();
    }

    @Override
    public void onHide() {
        // Clears the composite, stops the memory poll, then ends the app-lock watch through
        // onScreenOff, so hiding stops both timers.
        subscriptions.clear();

        stopCheck();

        onScreenOff();
    }

    @Override
    public void onScreenOn() {
        // Cancels any running watch first, so a repeated screen-on restarts the count from tick 0
        // instead of running two watches.
        onScreenOff();

        // Initial delay 0 makes the first tick fire at once, then every 250 ms.
        this.watchSubscription = Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long tick) {
                        onWatchTick(tick);
                    }
                });
    }

    final void onWatchTick(final Long tick) {
        // Ticks 0 through 200 each trigger a lock check, 201 checks in total. Tick 201 arrives at
        // 201 × 250 ms = 50.25 s and cancels the watch.
        if (tick > 200) {
            onScreenOff();
        } else {
            view.checkAppLock();
        }
    }

    @Override
    public void onScreenOff() {
        // No-op when the watch never started or has already been cancelled.
        if (this.watchSubscription != null && !this.watchSubscription.isUnsubscribed()) {
            this.watchSubscription.unsubscribe();
        }
    }
}
