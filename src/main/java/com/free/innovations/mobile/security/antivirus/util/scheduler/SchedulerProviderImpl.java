/*
 * Supplies the standard RxJava I/O and computation schedulers and the Android main-thread
 * scheduler from one lazily created shared instance that holds no state of its own.
 */
package com.free.innovations.mobile.security.antivirus.util.scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerProviderImpl implements SchedulerProvider {

    private static SchedulerProviderImpl instance;

    private SchedulerProviderImpl(){}
    /**
     * Synchronizing the whole method makes each call take the lock, which keeps creation to a
     * single instance without a volatile field.
     */
    public static synchronized SchedulerProviderImpl getInstance(){
        if (instance == null) {
            instance = new SchedulerProviderImpl();
        }
        return instance;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
