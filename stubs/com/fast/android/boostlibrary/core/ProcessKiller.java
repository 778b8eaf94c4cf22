// Stand-in for the maker's boost library (not served): stops an app's background processes.
package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;

public class ProcessKiller {

    public static void kill(String packageName, ActivityManager activityManager) {
        activityManager.killBackgroundProcesses(packageName);
    }
}
