// Stand-in for the maker's boost library (not served): running apps from the running services and
// processes (from 5.1 on, other apps' processes are visible only through their services).
package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Map;

public class LollipopRunningAppScanner extends RunningAppScanner {

    public LollipopRunningAppScanner(Context context) {
        super(context);
    }

    @Override
    protected void collect(Map<String, List<Integer>> pidsByPackage) {
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service != null && service.pid != 0) {
                    add(pidsByPackage, service.service.getPackageName(), service.pid);
                }
            }
        }
        addProcesses(pidsByPackage);
    }
}
