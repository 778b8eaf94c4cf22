package com.free.innovations.mobile.security.antivirus.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

/**
 * The two special permissions the app lock needs: usage access (to see the app in front) and
 * drawing over other apps (to put the lock screen on top of it).
 */
public class PermissionUtil {

    /**
     * Usage access granted.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Drawing over other apps allowed.
     */
    public static boolean hasFloatPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /**
     * True while the overlay permission is still to be granted.
     */
    public static boolean isPermissionPending() {
        return !hasFloatPermission(DroidApplication.getAppContext());
    }

    /**
     * True when the overlay permission is granted to the app as a permission.
     */
    public static boolean hasSystemPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the user has refused drawing over other apps.
     */
    public static boolean isPermissionDenied(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ERRORED;
    }

    /**
     * Opens the system screen where the overlay permission is granted.
     */
    public static void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = DroidApplication.getAppContext();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
