/*
 * Keeps an ongoing foreground search notification for DroidService under id 413 and receives its
 * own tap broadcast. The first toggle builds the notification, registers the receiver and starts
 * foreground. Later toggles post it again, and dismiss cancels it, unregisters and stops
 * foreground. A tap logs two analytics events and opens SafeActivity.
 */
package com.free.innovations.mobile.security.antivirus.service.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Search manage
 */

public class SearchBarManager extends BroadcastReceiver {

    private static final String TAG = SearchBarManager.class.getName();
    /**
     * Action of the tap broadcast, built from this class's name, so it differs from the actions of
     * the other bar managers.
     */
    private static final String CONTENT_ACTION = TAG + ".CONTENT";
    private final DroidService service;
    /**
     * True from show until dismiss; toggle uses it to choose between show and update.
     */
    private boolean started = false;
    private final NotificationManagerCompat notificationManager;
    private final PendingIntent contentIntent;
    private PackageManager packageManager;

    public SearchBarManager(DroidService searchService) {

        this.service = searchService;
        notificationManager = NotificationManagerCompat.from(service);


        packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();

        Intent settings = new Intent(service, NotifySettingActivity.class);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final Intent contentIntent = new Intent(CONTENT_ACTION);
        contentIntent.setPackage(packageName);
        // Request code 101 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent.
        // Binding the intent to this app's package means only receivers inside the app get the
        // tap.
        this.contentIntent = PendingIntent.getBroadcast(service,
                101, contentIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears every notification this app has posted. Either failure is reported with the
        // service and the :notify process state, and construction continues.
        try {
            notificationManager.cancelAll();
        } catch (NullPointerException e) {
            CrashReport.postCatchedException(new NullPointerException("mService is =" + service + "isProessRunning =" + AppIconHelper.isProcessRunning(DroidApplication.getAppContext(),
                    "com.free.innovations.mobile.security.antivirus:notify")));
        } catch (SecurityException e) {
            CrashReport.postCatchedException(new SecurityException("mService is =" + service + "isProessRunning =" + AppIconHelper.isProcessRunning(DroidApplication.getAppContext(),
                    "com.free.innovations.mobile.security.antivirus:notify")));
        }
    }

    public void toggle() {
        if (!started) {
            show();
        } else {
            update();
        }
    }

    /**
     * Registers the receiver before startForeground and sets started only after both steps.
     */
    private void show() {
        Notification notification = buildNotification();
        if (notification != null) {

            final IntentFilter filter = new IntentFilter();
            filter.addAction(CONTENT_ACTION);
            ReceiverUtils.registerOwnReceiver(service, this, filter);

            service.startForeground(413, notification);

            started = true;
        }
    }

    /**
     * No exception is caught here, so a failure from the notification manager reaches the caller
     * of toggle.
     */
    private void update() {
        Notification notification = buildNotification();
        if (notification != null) {
            notificationManager.notify(413, notification);
        }
    }

    /**
     * Clearing started first makes a repeated dismiss a no-op. An IllegalArgumentException from
     * cancel or unregisterReceiver is ignored, and stopForeground(true) always runs.
     */
    public void dismiss() {
        if (started) {
            started = false;

            try {
                notificationManager.cancel(413);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ignored) {
            }

            service.stopForeground(true);
        }
    }

    private Notification buildNotification() {
        // This event is logged on every build, which means on every show and every update.
        Analytics.umeng().onEvent("search_notification_bar_open");

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(service);

        final RemoteViews views = new RemoteViews(service.getPackageName(),
                R.layout.browser_safe_search_bar);
        // Text from getEmpty replaces the default title whenever it is non-empty; null or empty
        // falls back to browser_safe_search_title.
        String empty = service.getEmpty();
        if (TextUtils.isEmpty(empty)) {
            views.setTextViewText(R.id.browser_safe_search_bar_tv,
                    service.getString(R.string.browser_safe_search_title));
        } else {
            views.setTextViewText(R.id.browser_safe_search_bar_tv, empty);
        }

        // setWhen(0) fixes the notification time instead of using the build time, and
        // setOngoing(true) keeps the notification in place.
        notificationBuilder.setSmallIcon(R.mipmap.browse_toast_icon).setContent(views)
                .setContentIntent(contentIntent).setWhen(0).setUsesChronometer(false)
                .setOngoing(true);


        return notificationBuilder.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Both click events are logged before SafeActivity is started with the arguments false and
        // true.
        if (CONTENT_ACTION.equals(action)) {
            Analytics.umeng().onEvent("search_notification_bar_click");
            Analytics.appsFlyer().onEvent("点击通知栏内搜索");
            SafeActivity.start(context, false, true);
        }
    }
}
