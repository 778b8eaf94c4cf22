// Stand-in for the maker's boost library (not served): device facts the boost code asks for.
package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

public class SystemInfo {

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The package of the default home screen, or null when there is none. */
    public static String getLauncherPackageName(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    public static String getOwnPackageName(Context context) {
        return context.getPackageName();
    }

    /** Used memory in percent of the total, from ActivityManager.MemoryInfo. */
    public static int getMemoryUsedPercent(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
