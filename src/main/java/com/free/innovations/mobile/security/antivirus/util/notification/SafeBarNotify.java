/*
 * Builds a notification for id 900007 about one app, given as a package name through setData, on a
 * layout with a time slot. It stays after a tap, and its open text shows the time it was built.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.service.manager.NotifySafeBarManager;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;

public class SafeBarNotify extends BaseNotify<String> {
    @Override
    public int getLayoutId() {
        return R.layout.common_notify_remind_time_layout;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, NotifySafeBarManager.createSingleContentIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        // Both icon setters target the same view: the bitmap goes into the image and the resource,
        // unless it is -1, into its background, so both can be drawn.
        setIconBitmap(remoteView, BitmapUtils.toBitmap(AppIconHelper.getAppIcon(data)));
        setIconResource(remoteView, AppIconHelper.getIconResId(data));
        setDescription(remoteView,getContext().getString(R.string.safe_message_new));
        // The current time, for example 09:30, fills the open text slot.
        setOpenText(remoteView, NotifyUtil.formatTime(System.currentTimeMillis()));
    }

    @Override
    public int getNotifyId() {
        return 900007;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }
    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public void setData(Object data) {
        this.data = (String)data;
    }
}
