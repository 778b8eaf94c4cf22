package com.free.innovations.mobile.security.antivirus.applocker.settings.access;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;

import java.util.List;

/**
 * Usage access, the special permission to see which app is in front, and the app in front.
 */
public class AccessPermissions {

    private static final int REQUEST_USAGE_ACCESS = 1001;
    private static final long RECENT_EVENTS_MS = 60 * 60 * 1000L;

    public static boolean isGranted(Context context) {
        return PermissionUtil.hasPermission(context);
    }

    /**
     * Opens the system usage access screen; the result comes back to the fragment's
     * onActivityResult.
     */
    public static void request(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
    }

    /**
     * The activity last moved to the foreground within the past hour, or null when none is known.
     */
    public static ComponentName getTopActivity(Context context, ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        }
        UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - RECENT_EVENTS_MS, now);
        UsageEvents.Event event = new UsageEvents.Event();
        ComponentName top = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = new ComponentName(event.getPackageName(), event.getClassName());
            }
        }
        return top;
    }
}
