package com.quick.android.notifylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Stand-in for the maker's notify library (not served): notification-listener access of this app.
 */
public final class NotifyAccessChecker {

    /** Asks the listener service to fire the original intent of a captured notification. */
    public static final String ACTION_OPEN = "com.quick.android.notifylibrary.OPEN";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_NOTIFY_ID = "notify_id";

    private NotifyAccessChecker() {
    }

    /** True while this app is among the enabled notification listeners. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Opens the system's notification-access settings. */
    public static void openSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), requestCode);
    }

    /** The notification-listener API exists on this system. */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static void openNotification(Context context, String packageName, int notifyId) {
        context.sendBroadcast(new Intent(ACTION_OPEN).setPackage(context.getPackageName())
                .putExtra(EXTRA_PACKAGE, packageName).putExtra(EXTRA_NOTIFY_ID, notifyId));
    }
}
