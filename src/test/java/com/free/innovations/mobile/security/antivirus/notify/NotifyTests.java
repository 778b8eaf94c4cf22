package com.free.innovations.mobile.security.antivirus.notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockLayout;
import com.free.innovations.mobile.security.antivirus.service.MessageService;

/** Shared steps of the notification tests: access, installed apps, posted notifications, views. */
public final class NotifyTests {

    private NotifyTests() {
    }

    /** Grants or withdraws notification access in the system setting (the empty value clears the support library's cache). */
    public static void setAccess(Context context, boolean granted) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                granted ? new ComponentName(context, MessageService.class).flattenToString() : "");
    }

    public static void installApp(Context context, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** Posts an app's notification to the shade and the listener; its content intent opens "open." + title. */
    public static StatusBarNotification post(MessageService listener, String packageName, int id, String title, String text) {
        Notification notification = new Notification.Builder(listener).setContentTitle(title).setContentText(text)
                .setContentIntent(PendingIntent.getActivity(listener, id, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE))
                .build();
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, 0, 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis());
        ((ShadowNotificationListenerService) Shadow.extract(listener)).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    /** The tip overlays shown over other apps. */
    public static List<View> overlays(Context context) {
        List<View> tips = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof AppLockLayout) {
                tips.add(view);
            }
        }
        return tips;
    }

    /** Types a PIN on the password screen under root. */
    public static void enterPin(View root, String pin) {
        for (char digit : pin.toCharArray()) {
            findText(root.findViewById(R.id.applock_number_lockview), String.valueOf(digit)).performClick();
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
