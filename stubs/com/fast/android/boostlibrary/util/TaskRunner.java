// Stand-in for the maker's boost library (not served): runs work on a background thread.
package com.fast.android.boostlibrary.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

public class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task, then hands done the task's error, or null when it finished. */
    public static void execute(final Runnable task, final Action1<Object> done) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    error = e;
                }
                done.call(error);
            }
        });
    }
}
