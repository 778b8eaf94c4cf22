/*
 * Builds a fixed notification for id 100001 with a hard-coded icon, title and description. It
 * takes no data, because the inherited setData ignores its argument. It is not high priority, so
 * NotifyManager sets neither priority nor defaults.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;

public class MessageNotify extends BaseNotify {

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createMessageIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 100001;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        setIconResource(remoteView, R.mipmap.notify_remind_message);
        setTitle(remoteView, getContext().getString(R.string.notify_to_much_messages));
        setDescription(remoteView, getContext().getString(R.string.notify_suggest_open_manager));
        // The open button is hidden rather than labelled.
        hideOpenText(remoteView);
    }
}
