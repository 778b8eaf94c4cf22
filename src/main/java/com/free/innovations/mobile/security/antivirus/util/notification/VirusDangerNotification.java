/*
 * Shows a notification about one app, identified by the string given to setData. AppIconHelper
 * supplies that app's icon and name for the icon and title, while a fixed danger corner image,
 * description and scan button complete it. A click sends the danger broadcast built from the same
 * string.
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

public class VirusDangerNotification extends BaseNotify<String> {
    @Override
    public void buildViews(RemoteViews remoteViews) {

        // The drawable is converted to a Bitmap because the icon is set through setIconBitmap.
        Drawable drawable = AppIconHelper.getAppIcon(data);
        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
        setIconBitmap(remoteViews, bitmap);
        setCornerBackground(remoteViews, R.mipmap.virus_danger);
        setTitle(remoteViews, getContext().getString(R.string.virus_notify_danger_title,
                AppIconHelper.getAppName(data)));
        setDescription(remoteViews, getContext().getString(R.string.virus_notify_danger_des));
        setOpenText(remoteViews, getContext().getString(R.string.main_scan));
    }


    @Override
    public PendingIntent getPendingIntent() {
        // The string goes into the intent, and FLAG_CANCEL_CURRENT replaces any earlier matching
        // PendingIntent, so a click refers to the latest data.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.getVirusDangerIntent(data), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 500001;
    }


    @Override
    public void setData(Object data) {
        // A non-String argument fails with ClassCastException.
        this.data = (String) data;
    }
}
