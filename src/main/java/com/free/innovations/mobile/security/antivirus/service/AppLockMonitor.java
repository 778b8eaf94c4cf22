/*
 * Watches which app is in the foreground while shown and asks the view to lock it when needed.
 * Every 500 ms it reads the foreground package, and when lockSettings.isLockedAndNotSelf accepts
 * the move from previousValue to that package and a password style is set, it passes the package
 * to view.onAppChanged. The constructor hands itself to the view through onResult. For a lockable
 * package, previousValue only advances once the view calls commitPendingValue; on every other tick
 * it advances at once. onShow starts polling and onHide stops it, while the remaining presenter
 * methods pass straight through to lockSettings.
 */
package com.free.innovations.mobile.security.antivirus.service;

import com.tencent.bugly.crashreport.CrashReport;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * Tracks the last package let through and asks the view to lock a newly foregrounded package when
 * isLockedAndNotSelf says so.
 */
public class AppLockMonitor implements ServiceContract.ServicePresenter {

    private static final String TAG = AppLockMonitor.class.getSimpleName();

    private final AppLockView lockSettings;
    private final ServiceContract.ServiceView view;

    /**
     * Created in the constructor and only cleared in onHide; the polling stream is held separately
     * in subscription.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * The one live polling stream, replaced by startPolling and cancelled by stopPolling.
     */
    private Subscription subscription;

    /**
     * Package accepted on the last tick; it starts empty, so the first check receives "" as the
     * previous package.
     */
    private String previousValue = "";
    /**
     * Package waiting for unlock, copied into previousValue only by commitPendingValue.
     */
    private String pendingValue = "";

    public AppLockMonitor(AppLockView lockSettings,
                          ServiceContract.ServiceView view) {
        // checkNotNull throws NullPointerException on a null argument, so construction fails
        // before the view is told anything.
        this.lockSettings = com.google.common.base.Preconditions.checkNotNull(lockSettings);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Called last, after both fields and subscriptions are set, so the view receives a fully
        // built presenter.
        view.onResult(this);
    }

    // Polls the foreground package every 500 ms and asks the view to lock it when needed.
    private void startPolling() {
        // Stops any earlier stream first, so repeated onShow calls never leave two intervals
        // polling at once.
        stopPolling();
        // Ticks come at 0, 500, 1000 ms and so on; onBackpressureDrop discards ticks while the
        // main thread is still busy, the package lookup runs on the emitting thread, and only the
        // decision runs on the main thread.
        subscription = Observable.interval(500L, TimeUnit.MILLISECONDS)
                            .onBackpressureDrop()
                            .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                            .map(this::getCurrentPackage)
                            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String input) {
                                    // Read on every tick, so a style change takes effect on the
                                    // next poll; style 0 lets a locked package through without
                                    // calling the view.
                                    int passwordType = lockSettings.getUnlockPasswordStyle();
                                    // Example: previousValue "a", input "b" is locked, style 1, so
                                    // pendingValue becomes "b" and the view is called; this
                                    // repeats every 500 ms until commitPendingValue sets
                                    // previousValue to "b".
                                    if (lockSettings.isLockedAndNotSelf(previousValue, input)) {
                                        if (passwordType != 0) {
                                            // previousValue is not advanced here. Until
                                            // commitPendingValue runs, every tick asks isLockedAndNotSelf
                                            // with the old previousValue.
                                            pendingValue = input;
                                            view.onAppChanged(input, passwordType, lockSettings.isIntrudersSwitchOn(), lockSettings.getIntrudersWrongNum());
                                        } else
                                            previousValue = input;
                                    } else
                                        previousValue = input;
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable err) {
                                    // An error ends the interval, so after reporting it polling
                                    // stays stopped until the next onShow.
                                    CrashReport.postCatchedException(err);
                                }
                            });
    }

    /**
     * The tick number is ignored; only the current foreground package matters.
     */
    private String getCurrentPackage(Long input) {
        return lockSettings.getForegroundPackage();
    }

    private void stopPolling() {
        // The null check covers the case before the first startPolling.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * @see VisibilityListener
     */

    @Override
    public void onShow() {
        startPolling();
    }

    @Override
    public void onHide() {
        // clear unsubscribes the members but keeps the composite usable for later additions.
        subscriptions.clear();
        stopPolling();
    }

    /**
     * @see ServiceContract.ServicePresenter
     */

    @Override
    public void commitPendingValue() {
        // Takes whatever pendingValue holds, so a call before any lock request sets previousValue
        // back to "".
        previousValue = pendingValue;
    }

    @Override
    public void setLockListener(IntruderPhoto photo) {
        // Adds the photo to lockSettings' photo items; nothing is registered as a listener.
        lockSettings.addPhotoItem(photo);
    }

    @Override
    public long getLockTimeout() {
        return lockSettings.getIntrudersActivityShowTime();
    }

    @Override
    public int getLockState() {
        // Returns the count of new intruder photos, which setLockMode overwrites.
        return lockSettings.getIntrudersNewPhotoCount();
    }

    @Override
    public void setLockMode(int state) {
        lockSettings.setIntrudersNewPhotoCount(state);
    }

}
