/*
 * Keeps an ongoing foreground notification for a NotifyService that lists up to eight icons from
 * getSafePackages and a count from getSafeCount, under id 456. This class is also the receiver for
 * two actions: a tap on the notification body, and broadcasts built by createSingleContentIntent.
 * Both open the message screen through MessageService and log different analytics events. The
 * first toggle builds the notification, registers the receiver and starts foreground, later
 * toggles post it again, and dismiss reverses show.
 */
package com.free.innovations.mobile.security.antivirus.service.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.service.MessageService;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * Safe manage.
 */

public class NotifySafeBarManager extends BroadcastReceiver {

    private static final String TAG = NotifySafeBarManager.class.getName();
    /**
     * CONTENT_ACTION comes from tapping this notification, and SINGLE_CONTENT_ACTION comes from
     * intents built by createSingleContentIntent. show registers both actions together.
     */
    private static final String CONTENT_ACTION = TAG + ".CONTENT";
    private static final String SINGLE_CONTENT_ACTION = TAG + ".SINGLE_CONTENT";
    private final NotifyService service;
    /**
     * True from a successful show until the next dismiss; it makes toggle choose between show and
     * update.
     */
    private boolean started = false;
    private final NotificationManagerCompat notificationManager;
    private final PendingIntent contentIntent;
    private PackageManager packageManager;

    /**
     * Builds the tap intent and clears this app's notifications; the notification itself appears
     * only on the first toggle.
     */
    public NotifySafeBarManager(NotifyService notifyService) throws RemoteException {

        this.service = notifyService;
        this.notificationManager = NotificationManagerCompat.from(service);


        this.packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();

        Intent settings = new Intent(service, MessageManagerActivity.class);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final Intent contentIntent = new Intent(CONTENT_ACTION);
        contentIntent.setPackage(packageName);
        // NotifyBarManager also uses request code 130 for a broadcast, but the action differs, so
        // the two pending intents stay distinct and FLAG_CANCEL_CURRENT replaces only this one.
        this.contentIntent = PendingIntent.getBroadcast(service,
                130, contentIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);


        // Clears every notification of this app, not only id 456. Both failure kinds are reported
        // with the service and the :notify process state, and construction continues.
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


    /**
     * Returns an intent with only SINGLE_CONTENT_ACTION set, without package or extras. It is
     * handled only while this receiver is registered, that is, between show and dismiss.
     */
    public static Intent createSingleContentIntent() {
        return new Intent(SINGLE_CONTENT_ACTION);
    }

    public void toggle() {
        if (!started) {
            show();
        } else {
            update();
        }
    }

    /**
     * Registers for both actions before startForeground, so either broadcast is received as soon
     * as the notification exists; started is set only after that.
     */
    private void show() {
        Notification notification = buildNotification();
        if (notification != null) {

            final IntentFilter filter = new IntentFilter();
            filter.addAction(CONTENT_ACTION);
            filter.addAction(SINGLE_CONTENT_ACTION);
            ReceiverUtils.registerOwnReceiver(service, this, filter);

            service.startForeground(456, notification);

            started = true;
        }
    }

    /**
     * Posting again under id 456 replaces the visible content. Runtime failures are swallowed, and
     * the previous notification stays shown.
     */
    private void update() {
        Notification notification = buildNotification();
        if (notification != null) {
            try {
                notificationManager.notify(456, notification);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Clearing started first makes repeated dismiss calls no-ops. An IllegalArgumentException from
     * cancel or unregisterReceiver is ignored, and stopForeground(true) runs either way.
     */
    public void dismiss() {
        if (started) {
            started = false;

            try {
                notificationManager.cancel(456);

                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ignored) {
            }

            service.stopForeground(true);
        }
    }

    private Notification buildNotification() {

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(service);

        final RemoteViews views = new RemoteViews(service.getPackageName(),
                R.layout.safe_message_bar);
        // Every slot is reset to hidden before filling. With ten packages, the first eight fill
        // slots 0 to 7 and the last two fall into fillIcon's default case.
        for (int i = 0; i < 8; i++) {
            fillIcon(views, i, "");
        }
        List<String> icons = service.getSafePackages();
        for (int i = 0; i < icons.size(); i++) {
            fillIcon(views, i, icons.get(i));
        }
        // The count comes from getSafeCount, separately from the icon list, so it can exceed the
        // eight icons shown.
        views.setTextViewText(R.id.safe_message_bar_num_tv, String.valueOf(service.getSafeCount()));
        // The only click target is the content intent, so a tap anywhere on the body goes to
        // onReceive as CONTENT_ACTION.
        notificationBuilder.setSmallIcon(R.mipmap.notify_statusbar_icon).setContent(views)
                .setContentIntent(contentIntent).setAutoCancel(false).setOngoing(true).setShowWhen(false);


        return notificationBuilder.build();
    }

    /**
     * Maps slot indexes 0 to 7 to fixed image view ids in the safe bar layout; other indexes do
     * nothing.
     */
    private void fillIcon(RemoteViews views, int index, String packageName) {
        switch (index) {
            case 0:
                bindIcon(views, R.id.safe_message_bar_icon_one_img, packageName);
                break;
            case 1:
                bindIcon(views, R.id.safe_message_bar_icon_two_img, packageName);
                break;
            case 2:
                bindIcon(views, R.id.safe_message_bar_icon_three_img, packageName);
                break;
            case 3:
                bindIcon(views, R.id.safe_message_bar_icon_four_img, packageName);
                break;
            case 4:
                bindIcon(views, R.id.safe_message_bar_icon_five_img, packageName);
                break;
            case 5:
                bindIcon(views, R.id.safe_message_bar_icon_six_img, packageName);
                break;
            case 6:
                bindIcon(views, R.id.safe_message_bar_icon_seven_img, packageName);
                break;
            case 7:
                bindIcon(views, R.id.safe_message_bar_icon_eight_img, packageName);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty package name makes the slot visible with its app icon. A null or empty name
     * hides it and clears the bitmap.
     */
    private void bindIcon(RemoteViews views, int id, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            views.setViewVisibility(id, View.VISIBLE);
            views.setImageViewBitmap(id, BitmapUtils.toBitmap(AppIconHelper.getAppIcon(packageName)));
        } else {
            views.setViewVisibility(id, View.GONE);
            views.setImageViewBitmap(id, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Both actions open the same screen, and the branch only chooses which analytics events
        // are logged. The cast requires the constructor's service to be a MessageService; any
        // other NotifyService throws ClassCastException here.
        if (CONTENT_ACTION.equals(action)) {
            ((MessageService) service).openMessageScreen();

            Analytics.umeng().onEvent("message_security_notify_click");

            Analytics.appsFlyer().onEvent("通知栏点击信息安全");


        } else if (SINGLE_CONTENT_ACTION.equals(action)) {
            ((MessageService) service).openMessageScreen();

            Analytics.umeng().onEvent("message_security_timely_notify_click");

            Analytics.appsFlyer().onEvent("信息安全点击即时通知");

        }
    }
}
