// Stand-in for the maker's boost library (not served): background and main-thread hand-off.
package com.fast.android.boostlibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.fast.android.boostlibrary.util.TaskRunner;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable task) {
        TaskRunner.execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        MAIN.post(task);
    }
}
