package com.free.innovations.mobile.security.antivirus.service;

import com.tencent.bugly.crashreport.CrashReport;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.applocker.settings.intruder.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import d.f_2;
import d.m;

import java.util.concurrent.TimeUnit;

/**
 * Tracks the last package let through and asks the view to lock a newly foregrounded package when
 * shouldLock says so.
 */
public class AppLockMonitor implements ServiceContract.ServicePresenter {

    private static final String TAG = AppLockMonitor.class.getSimpleName();

    private final AppLockView lockSettings;
    private final ServiceContract.ServiceView view;

    private d.h.b_2 subscriptions;
    private m subscription;

    /**
     * previousValue is the last package taken as allowed. pendingValue holds the package reported
     * to the view until commitPendingValue. Both start empty.
     */
    private String previousValue = "";
    private String pendingValue = "";

    public AppLockMonitor(AppLockView lockSettings,
                          ServiceContract.ServiceView view) {
        this.lockSettings = com.google.a.a.a_2.a(lockSettings);
        this.view = com.google.a.a.a_2.a(view);
        subscriptions = new d.h.b_2();
        view.setPresenter(this);
    }

    // Polls the foreground package every 500 ms and asks the view to lock it when needed.
    private void startPolling() {
        // Stops any running subscription first so only one poll runs at a time.
        stopPolling();
        subscription = f_2.a(500L, TimeUnit.MILLISECONDS)
                            .d()
                            .b(SchedulerProviderImpl.getInstance().computation())
                            .c(this::getCurrentPackage)
                            .a(SchedulerProviderImpl.getInstance().mainThread())
                            .a(new d.c.b_2<String>() {
                                @Override
                                public void a(String input) {
                                    int passwordType = lockSettings.getUnlockPasswordStyle();
                                    if (lockSettings.shouldLock(previousValue, input)) {
                                        // Password style 0 never prompts. The package is taken as
                                        // allowed straight away.
                                        if (passwordType != 0) {
                                            // previousValue is not advanced here. Until
                                            // commitPendingValue runs, every tick asks shouldLock
                                            // with the old previousValue.
                                            pendingValue = input;
                                            view.onAppChanged(input, passwordType, lockSettings.isIntrudersSwitchOn(), lockSettings.getIntrudersWrongNum());
                                        } else
                                            previousValue = input;
                                    } else
                                        previousValue = input;
                                }
                            }, new d.c.b_2<Throwable>() {
                                @Override
                                public void a(Throwable err) {
                                    CrashReport.postCatchedException(err);
                                }
                            });
    }

    private String getCurrentPackage(Long input) {
        // The Long tick value is ignored; each tick reads the foreground package fresh.
        return lockSettings.getForegroundPackage();
    }

    private void stopPolling() {
        if (subscription != null && !subscription.b())
            subscription.a_();
    }

    /**
     * @see VisibilityListener
     */

    @Override
    public void onShow() {
        startPolling();
    }

    @Override
    public void getLayoutResId() {
        // Stops polling when the view is hidden; onShow starts it again.
        subscriptions.c();
        stopPolling();
    }

    /**
     * @see ServiceContract.ServicePresenter
     */

    @Override
    public void commitPendingValue() {
        previousValue = pendingValue;
    }

    @Override
    public void setLockListener(IntruderPhoto photo) {
        lockSettings.addPhotoItem(photo);
    }

    @Override
    public long getLockTimeout() {
        // getLockState and setLockMode read and write the intruder new-photo count.
        return lockSettings.getIntrudersActivityShowTime();
    }

    @Override
    public int getLockState() {
        return lockSettings.getIntrudersNewPhotoCount();
    }

    @Override
    public void setLockMode(int state) {
        lockSettings.setIntrudersNewPhotoCount(state);
    }

}
