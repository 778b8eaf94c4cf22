/*
 * Shows a notification about one app, identified by the string given to setData. AppIconHelper
 * supplies that app's icon and name for the icon and title, next to a fixed safe corner image,
 * description and open button. A click sends the safe broadcast built from the same string.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;

public class VirusSafeNotification extends BaseNotify<String> {
    @Override
    public void buildViews(RemoteViews remoteViews) {
        // The icon is turned into a Bitmap for setIconBitmap.
        Drawable drawable = AppIconHelper.getAppIcon(data);
        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
        setIconBitmap(remoteViews, bitmap);
        setCornerBackground(remoteViews, R.mipmap.virus_safe);
        setTitle(remoteViews, getContext().getString(R.string.virus_notify_safe_title,
                AppIconHelper.getAppName(data)));
        setDescription(remoteViews, getContext().getString(R.string.virus_notify_safe_des));
        setOpenText(remoteViews, getContext().getString(R.string.main_open));
    }

    @Override
    public PendingIntent getPendingIntent() {
        // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, so the intent holds the
        // current string.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.getVirusSafeIntent(data), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 600001;
    }

    @Override
    public void setData(Object data) {
        // A non-String argument fails with ClassCastException.
        this.data = (String) data;

    }
}
