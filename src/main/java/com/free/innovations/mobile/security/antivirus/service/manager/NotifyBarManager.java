/*
 * Shows an ongoing foreground notification for a NotifyService with up to eight app icons and a
 * message count, and handles its own tap broadcast. The first toggle builds the notification,
 * registers this receiver for the content action and calls startForeground with id 455. Later
 * toggles rebuild the notification and post it again under the same id. dismiss cancels it,
 * unregisters the receiver and leaves the foreground state. The started flag links these steps,
 * since toggle and dismiss both branch on it.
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
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;
import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * Notify manage.
 */

public class NotifyBarManager extends BroadcastReceiver {

    private static final String TAG = NotifyBarManager.class.getName();
    /**
     * Broadcast action fired when the notification body is tapped. It is built from this class's
     * name, so it differs from the actions of the other bar managers.
     */
    private static final String CONTENT_ACTION = TAG + ".CONTENT";
    private final NotifyService service;
    /**
     * True from a successful show until the next dismiss; it decides whether toggle shows or
     * updates.
     */
    private boolean started = false;
    private final NotificationManagerCompat notificationManager;
    private final PendingIntent contentIntent;
    private final PendingIntent settingsIntent;
    private PackageManager packageManager;

    /**
     * Prepares both pending intents and clears this app's existing notifications; nothing is shown
     * until toggle is called.
     */
    public NotifyBarManager(NotifyService notifyService) throws RemoteException {

        this.service = notifyService;
        this.notificationManager = NotificationManagerCompat.from(service);


        this.packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();

        Intent settings = new Intent(service, NotifySettingActivity.class);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 130 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent.
        // This activity intent does not clash with the broadcast below despite sharing the code,
        // because activity and broadcast pending intents are matched separately.
        settingsIntent =
                PendingIntent.getActivity(this.service, 130,
                        settings, PendingIntent.FLAG_CANCEL_CURRENT);

        final Intent contentIntent = new Intent(CONTENT_ACTION);
        // Restricting the broadcast to this app's package means only receivers inside the app,
        // here this manager, get the tap.
        contentIntent.setPackage(packageName);
        this.contentIntent = PendingIntent.getBroadcast(service,
                130, contentIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);


        // Clears every notification this app has posted, not only id 455. Either failure is
        // reported with the service and whether the :notify process is running, and construction
        // carries on.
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
            showNotification();
        } else {
            updateNotification();
        }
    }

    /**
     * The receiver is registered before startForeground, so a tap on the new notification already
     * has a listener. started is set only after both steps succeed.
     */
    private void showNotification() {
        Notification notification = buildNotification();
        if (notification != null) {

            final IntentFilter filter = new IntentFilter();
            filter.addAction(CONTENT_ACTION);
            ReceiverUtils.registerOwnReceiver(service, this, filter);

            service.startForeground(455, notification);

            started = true;
        }
    }

    /**
     * Posting again under id 455 replaces the content of the foreground notification. A runtime
     * failure from the notification manager is swallowed, and the previous notification stays
     * shown.
     */
    private void updateNotification() {
        Notification notification = buildNotification();
        if (notification != null) {
            try {
                notificationManager.notify(455, notification);
            } catch (RuntimeException ignored) {
            }

        }
    }

    /**
     * started is cleared first, so a second dismiss is a no-op. The IllegalArgumentException that
     * unregisterReceiver throws for a receiver that is not registered is ignored, and
     * stopForeground(true) runs either way and removes the notification.
     */
    public void dismiss() {
        if (started) {
            started = false;

            try {
                notificationManager.cancel(455);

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
                R.layout.notify_message_bar);
        // Each of the eight slots is first bound to an empty name, which hides it, so slots past
        // the end of the list are explicitly gone. With three packages, slots 0 to 2 show icons
        // and 3 to 7 stay hidden.
        for (int i = 0; i < 8; i++) {
            fillIcon(views, i, "");
        }
        List<String> icons = service.getNotifyPackages();
        // Packages after the eighth reach fillIcon's default case and are not shown.
        for (int i = 0; i < icons.size(); i++) {
            fillIcon(views, i, icons.get(i));
        }
        views.setTextViewText(R.id.notify_message_bar_num_tv, String.valueOf(service.getNotifyCount()));

        // The edit icon opens NotifySettingActivity directly, while a tap anywhere else fires
        // contentIntent back to onReceive.
        views.setOnClickPendingIntent(R.id.notify_message_bar_edit_img, settingsIntent);

        // setOngoing(true) and setAutoCancel(false) keep the notification in place after a tap,
        // and setShowWhen(false) hides the timestamp.
        notificationBuilder.setSmallIcon(R.mipmap.notify_statusbar_icon).setContent(views)
                .setContentIntent(contentIntent).setAutoCancel(false).setOngoing(true).setShowWhen(false);


        return notificationBuilder.build();
    }

    /**
     * Maps slot indexes 0 to 7 to fixed image view ids; any other index changes nothing.
     */
    private void fillIcon(RemoteViews views, int index, String packageName) {
        switch (index) {
            case 0:
                bindIcon(views, R.id.notify_message_bar_icon_one_img, packageName);
                break;
            case 1:
                bindIcon(views, R.id.notify_message_bar_icon_two_img, packageName);
                break;
            case 2:
                bindIcon(views, R.id.notify_message_bar_icon_three_img, packageName);
                break;
            case 3:
                bindIcon(views, R.id.notify_message_bar_icon_four_img, packageName);
                break;
            case 4:
                bindIcon(views, R.id.notify_message_bar_icon_five_img, packageName);
                break;
            case 5:
                bindIcon(views, R.id.notify_message_bar_icon_six_img, packageName);
                break;
            case 6:
                bindIcon(views, R.id.notify_message_bar_icon_seven_img, packageName);
                break;
            case 7:
                bindIcon(views, R.id.notify_message_bar_icon_eight_img, packageName);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty package name makes the slot visible with that app's icon as a bitmap. A null or
     * empty name hides the slot and clears its bitmap.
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
        // Only the content action is handled, matching the single action in the filter registered
        // by showNotification.
        if (CONTENT_ACTION.equals(action)) {
            NotifyManagerActivity.start(context);
        }
    }
}
