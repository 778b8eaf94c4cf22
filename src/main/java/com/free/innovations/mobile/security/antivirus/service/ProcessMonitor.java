package com.free.innovations.mobile.security.antivirus.service;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.tencent.bugly.crashreport.CrashReport;

import d.Observable;
import d.Subscription;
import d.c.Action1;
import d.c.Func1;
import d.h.CompositeSubscription;

import java.util.concurrent.TimeUnit;

import static com.google.a.a.Preconditions.checkNotNull;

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
    private Subscription checkSubscription;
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
        // setCallback finds a complete object.
        view.setCallback(this);
    }

    /**
     * Starts the periodic memory check. Each emission samples memory, then updates the view's
     * visibility and its memory figure.
     */
    private void startCheck() {
        // stopCheck runs on the current subscription before the field is overwritten. After the
        // assignment below, the earlier one can no longer be reached from this class.
        stopCheck();

        checkSubscription = Observable
                .a(500, TimeUnit.MILLISECONDS)
                .d()
                .b(SchedulerProvider.getInstance().computation())
                .c(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(final Long aLong) {
                        // The tick value is not used; see sampleMemory.
                        return sampleMemory(aLong);
                    }
                })
                .a(SchedulerProvider.getInstance().mainThread())
                .a(new Action1<Integer>() {
                    @Override
                    public void call(final Integer memoryPercent) {
                        // With the home-only setting on, the view is shown only while a home
                        // package is in front. With it off, the view is always shown. The memory
                        // figure is updated in both cases.
                        if (settings.isHomeOnlyEnabled()) {
                            String pkg = topAppProvider.getTopPackage();
                            if (AppIconHelper.getHomePackages().contains(pkg)) {
                                view.show();
                            } else {
                                view.hide();
                            }
                        } else {
                            view.show();
                        }

                        view.updateMemory(memoryPercent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        // Errors are reported to the crash service rather than rethrown.
                        CrashReport.postCatchedException(e);
                    }
                });
    }

    /**
     * Ignores the tick and returns the repository's current memory percentage.
     */
    final Integer sampleMemory(final Long aLong) {
        return boostManager.getMemoryPercent();
    }

    private void stopCheck() {
        if (checkSubscription != null && !checkSubscription.b()) {
            checkSubscription.a_();
        }
    }

    @Override
    public void start() {
        startCheck();
    }

    @Override
    public void stop() {
        subscriptions.c();

        stopCheck();

        // stop also runs onScreenOff, so the watch subscription is ended the same way as when the
        // screen goes off.
        onScreenOff();
    }

    @Override
    public void startWatch() {
        // Ends any earlier watch before the field is replaced.
        onScreenOff();

        this.watchSubscription = Observable.a(0, 250, TimeUnit.MILLISECONDS)
                .d()
                .b(SchedulerProvider.getInstance().computation())
                .a(SchedulerProvider.getInstance().mainThread())
                .a(new Action1<Long>() {
                    @Override
                    public void call(final Long tick) {
                        onWatchTick(tick);
                    }
                });
    }

    final void onWatchTick(final Long tick) {
        // Ticks 0 to 200 refresh the view. The first tick above 200 ends the watch through
        // onScreenOff. A null tick throws on unboxing.
        if (tick > 200) {
            onScreenOff();
        } else {
            view.refresh();
        }
    }

    @Override
    public void onScreenOff() {
        if (this.watchSubscription != null && !this.watchSubscription.b()) {
            this.watchSubscription.a_();
        }
    }
}
