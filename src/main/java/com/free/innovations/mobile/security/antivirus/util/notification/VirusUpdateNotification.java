/*
 * Shows a fixed, high-priority notification whose icon, title, content and scan button all come
 * from resources. A click sends the virus update broadcast, and the notification carries no data.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;

/**
 * Uses the raw BaseNotify type; no member here reads data, and setData is not overridden.
 */
public class VirusUpdateNotification extends BaseNotify {

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.notify_virus_update);
        setTitle(remoteViews, getContext().getString(R.string.notify_virus_update_title));
        setDescription(remoteViews, getContext().getString(R.string.notify_virus_update_content));
        setOpenText(remoteViews, getContext().getString(R.string.main_scan));
    }

    @Override
    public PendingIntent getPendingIntent() {
        // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent with a fresh one.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.getVirusUpdateIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 600002;
    }

}
