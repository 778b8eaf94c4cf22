/*
 * Posts and cancels one NotifyItem through the system NotificationManager. A caller sets data,
 * then calls notifyWithItemId or notify. Building assigns the id first, inflates the item's layout
 * into RemoteViews and lets the item fill it. It then copies the intents and flags onto a
 * NotificationCompat builder.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;

public class NotifyManager {

    private NotifyItem item;

    private NotificationManager manager;

    NotifyManager(NotifyItem item) {
        this.item = item;
        manager = (NotificationManager) this.item.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification buildNotification(int notifyId) {
        // Must come first: subclasses read notifyId as the PendingIntent request code, and
        // getPendingIntent runs below.
        item.setId(notifyId);

        RemoteViews remoteView = new RemoteViews(item.getContext().getPackageName(), item.getLayoutId());
        item.buildViews(remoteView);

        PendingIntent pendingIntent = item.getPendingIntent();
        PendingIntent deleteIntent = item.getDeleteIntent();

        Context context = item.getContext();
        boolean isAlwaysNotification = item.isOngoing();
        int smallIcon = item.getSmallIcon();
        boolean autoCancel = item.isAutoCancel();
        boolean showWhen = item.isShowWhen();
        boolean highPriority = item.isHighPriority();
        int priority = item.getPriority();
        int defaults = item.getDefaults();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setContent(remoteView)
                .setAutoCancel(autoCancel)
                .setOngoing(isAlwaysNotification)
                .setShowWhen(showWhen);
        // Items that are not high priority keep the builder's own priority and defaults;
        // getPriority and getDefaults are not applied to them.
        if (highPriority) {
            builder.setPriority(priority).
                    setDefaults(defaults);
        }
        // A null delete intent is simply not set.
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        return builder.build();
    }


    // Nothing is posted while the mode is 2.
    public void notifyWithItemId() {
        if (new ScanSettingsStore(DroidApplication.getAppContext()).getNotificationMode() != 2) {
            // Posts under the item's own id, so a later post replaces it.
            manager.notify(item.getNotifyId(), buildNotification(item.getNotifyId()));
        }
    }

    /**
     * Has the same mode check but posts under a caller-chosen id, which also becomes the request
     * code, so several copies can coexist.
     */
    public void notify(int notifyId) {
        if (new ScanSettingsStore(DroidApplication.getAppContext()).getNotificationMode() != 2) {
            manager.notify(notifyId, buildNotification(notifyId));
        }
    }

    public void cancel(int id) {
        // Not gated on the notification mode.
        manager.cancel(id);
    }

    /**
     * Returns this so that setData can be chained before a notify call. It must come first,
     * because buildViews reads the data.
     */
    public NotifyManager setData(Object data) {
        item.setData(data);
        return this;
    }
}
