// Stand-in for the maker's boost library (not served): lists the running apps with the memory they use.
package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.fast.android.boostlibrary.model.AppItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class RunningAppScanner {

    public interface Callback {
        void onScanned(List<AppItem> appItems);
    }

    protected final Context context;
    protected final ActivityManager activityManager;

    protected RunningAppScanner(Context context) {
        this.context = context.getApplicationContext();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Adds the process ids of each running package to the map. */
    protected abstract void collect(Map<String, List<Integer>> pidsByPackage);

    /**
     * Reports every running app except the launcher, this app and the white list, checked, with
     * the memory of its processes. Each call reads ActivityManager afresh.
     */
    public void scan(Callback callback, List<String> whiteList, boolean force) {
        Map<String, List<Integer>> pidsByPackage = new LinkedHashMap<>();
        collect(pidsByPackage);
        List<String> skipped = new ArrayList<>(whiteList);
        skipped.add(SystemInfo.getLauncherPackageName(context));
        skipped.add(SystemInfo.getOwnPackageName(context));
        PackageManager pm = context.getPackageManager();
        List<AppItem> items = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : pidsByPackage.entrySet()) {
            String pkg = entry.getKey();
            if (skipped.contains(pkg)) {
                continue;
            }
            AppItem item = new AppItem();
            item.setPackageName(pkg);
            item.setAppName(pkg);
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                item.setAppName(String.valueOf(pm.getApplicationLabel(info)));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed for this user: keep the package name as its label
            }
            item.setMemorySize(memoryOf(entry.getValue()));
            item.setChecked(true);
            item.setCategory(2);
            items.add(item);
        }
        callback.onScanned(items);
    }

    private long memoryOf(List<Integer> pids) {
        int[] array = new int[pids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = pids.get(i);
        }
        Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(array);
        long bytes = 0;
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                if (info != null) {
                    bytes += info.getTotalPss() * 1024L;
                }
            }
        }
        return bytes;
    }

    protected void addProcesses(Map<String, List<Integer>> pidsByPackage) {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String pkg : packages) {
                add(pidsByPackage, pkg, process.pid);
            }
        }
    }

    protected static void add(Map<String, List<Integer>> pidsByPackage, String pkg, int pid) {
        if (pkg == null) {
            return;
        }
        List<Integer> pids = pidsByPackage.get(pkg);
        if (pids == null) {
            pids = new ArrayList<>();
            pidsByPackage.put(pkg, pids);
        }
        if (!pids.contains(pid)) {
            pids.add(pid);
        }
    }
}
