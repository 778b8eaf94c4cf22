package com.free.innovations.mobile.security.antivirus.util.scheduler;

import d.i;

public class SchedulerProviderImpl implements SchedulerProvider {

    private static SchedulerProviderImpl instance;

    private SchedulerProviderImpl(){}
    /**
     * Synchronized lazy singleton. Each method below only returns the value of a static factory
     * call.
     */
    public static synchronized SchedulerProviderImpl getInstance(){
        if (instance == null) {
            instance = new SchedulerProviderImpl();
        }
        return instance;
    }

    @Override
    public i io() {
        return d.g.a_2.a();
    }

    @Override
    public i computation() {
        return d.g.a_2.b();
    }

    @Override
    public i mainThread() {
        return d.a.b.a_2.a();
    }
}
