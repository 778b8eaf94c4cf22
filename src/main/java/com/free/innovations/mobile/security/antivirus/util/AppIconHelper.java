package com.free.innovations.mobile.security.antivirus.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Package, process and system-settings helpers on the application context.
 */
public class AppIconHelper {

    /** Request code under which addIgnoredItem starts the uninstall screen. */
    private static final int REQUEST_UNINSTALL = 35;

    /** Apps offered for locking before the user has chosen any. */
    private static final List<String> CANDIDATE_PACKAGES = Arrays.asList(
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android",
            "com.google.android.gm", "com.google.android.apps.messaging", "com.android.mms",
            "com.google.android.apps.photos", "com.android.gallery3d", "com.android.contacts",
            "com.android.settings", "com.android.vending");

    private static PackageManager packageManager() {
        return DroidApplication.getAppContext().getPackageManager();
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainProcess(Context context, String processName) {
        return processName != null && processName.equals(getProcessName());
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Drawable getAppIcon(String packageName) {
        return getAppIcon(packageManager(), packageName);
    }

    /** The app's icon, or null when the package is not installed. */
    public static Drawable getAppIcon(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /** The icon of an APK file that may not be installed, or null when it can't be read. */
    public static Drawable getIcon(PackageManager packageManager, String apkPath) {
        if (apkPath == null) {
            return null;
        }
        PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo.loadIcon(packageManager);
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppName(String packageName) {
        try {
            ApplicationInfo info = packageManager().getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return packageName;
        }
    }

    /** -1 when the app has its own icon; otherwise the system's default app icon. */
    public static int getIconResId(String packageName) {
        return isAppInstalled(packageName) ? -1 : android.R.drawable.sym_def_app_icon;
    }

    public static boolean isAppInstalled(String packageName) {
        return getPackageInfo(packageName) != null;
    }

    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return packageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> getCandidatePackages() {
        return CANDIDATE_PACKAGES;
    }

    /** Package names of the installed apps that are not part of the system. */
    public static List<String> getInstalledPackages() {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(DroidApplication.getAppContext())) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /** Packages that answer the home screen intent (the launchers). */
    public static List<String> getHomePackages() {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : packageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** The last update time of the package, or 0 when it is not installed. */
    public static long getUpdateTime(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void uninstallApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DroidApplication.getAppContext().startActivity(intent);
    }

    /**
     * Opens the uninstall screen for the package; the answer comes back to the fragment's
     * onActivityResult under request code 35.
     */
    public static void addIgnoredItem(Fragment fragment, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        fragment.startActivityForResult(intent, REQUEST_UNINSTALL);
    }

    public static void openWifiSettings(Context context) {
        startSettings(context, Settings.ACTION_WIFI_SETTINGS);
    }

    public static void openNetworkSettings(Context context) {
        startSettings(context, Settings.ACTION_WIRELESS_SETTINGS);
    }

    private static void startSettings(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
