/*
 * Builds the progress notification for id 400001 from an Integer passed to setData, shown as a
 * percentage in a title taken from the cached style. Colors, texts and backgrounds all come from
 * that style, and the corner image is always hidden.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.notification.style.NotifyStyle;

public class ProgressNotify extends BaseNotify<Integer> {

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createProgressIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 400001;
    }

    @Override
    public void setData(Object data) {
        // Only an Integer is accepted; other boxed numbers throw ClassCastException.
        this.data = (Integer) data;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        NotifyStyle notifyStyle = getConfig();

        setRootBackground(remoteView, notifyStyle.getRootBackgroundRes());
        setOpenBackground(remoteView, notifyStyle.getOpenBackgroundRes());
        setIconResource(remoteView, notifyStyle.getIconRes());
        // Appends the percent sign before formatting, so 42 gives "42%" as the argument and a null
        // value gives "null%".
        setTitle(remoteView, getContext().getString(notifyStyle.getTitleRes(), String.valueOf(data) + "%"));
        setTitleColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getTitleColorRes()));
        setDescriptionColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getDescriptionColorRes()));
        setDescription(remoteView, getContext().getString(notifyStyle.getDescriptionRes()));
        setOpenText(remoteView, getContext().getString(notifyStyle.getOpenTextRes()));
        hideCornerImage(remoteView);
    }
}
