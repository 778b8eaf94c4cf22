package com.free.innovations.mobile.security.antivirus.notify.setting;

import d.f_2;

import com.free.innovations.mobile.security.antivirus.util.SchedulerProvider;
import com.google.a.a.a_2;
import com.quick.android.notifylibrary.core.NotifyHelper;

import java.util.concurrent.TimeUnit;

/**
 * Reports a timer tick to the view on each interval while shown. getLayoutResId clears the
 * subscriptions and tells the view polling stopped.
 */
public class PermissionPollingPresenter implements StatusPollContract.View2 {

    public static final String TAG = PermissionPollingPresenter.class.getSimpleName();

    private final NotifyHelper notifyHelper;
    private final StatusPollContract.Presenter view;
    private final SchedulerProvider schedulers;
    private d.h.b_2 subscriptions;

    public PermissionPollingPresenter(NotifyHelper notifyHelper, StatusPollContract.Presenter view, SchedulerProvider schedulers) {
        this.notifyHelper = a_2.a(notifyHelper);
        this.view = a_2.a(view);
        this.schedulers = a_2.a(schedulers);

        subscriptions = new d.h.b_2();
        this.view.onResult(this);
    }

    @Override public void onShow() {
        startTimer();
    }


    @Override public void getLayoutResId() {
        subscriptions.c();
        view.onPollingStopped();
    }

    /**
     * Each call adds another subscription to subscriptions.
     */
    @Override public void startPolling() {
        subscriptions.a(f_2.a("")
                .b(schedulers.io())
                .a(schedulers.mainThread())
                .a(new d.c.b_2<String>() {
                    @Override public void a(String s) {
                        onPermissionResult(s);
                    }
                }));
    }

    /**
     * The result string is ignored; the view is only told a check happened.
     */
    private void onPermissionResult(String result) {
        view.onPermissionChecked();
    }

    // Ticks immediately and then every 2.5 seconds.
    private void startTimer() {
        subscriptions.a(f_2.a(0L, 2500L, TimeUnit.MILLISECONDS)
                .a(schedulers.mainThread()).a(new d.c.b_2<Long>() {
                    @Override public void a(Long aLong) {
                        onTimerTick(aLong);
                    }
                }));
    }


    /**
     * The tick count is ignored; every tick is reported the same way.
     */
    private void onTimerTick(Long tick) {
        view.onPollTick();
    }

}
