/*
 * Groups the RxJava schedulers for I/O, computation and the Android main thread behind one
 * interface.
 */
package com.free.innovations.mobile.security.antivirus.util.scheduler;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler io();

    Scheduler computation();

    Scheduler mainThread();

}
