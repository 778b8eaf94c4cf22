package com.free.innovations.mobile.security.antivirus.util.scheduler;

import d.i;

/**
 * Callers depend on this interface instead of on concrete schedulers for I/O, computation and
 * main-thread work.
 */
public interface SchedulerProvider {

    i io();

    i computation();

    i mainThread();

}
