/*
 * Builds the junk-cleaning notification for id 900006 from a Long passed to setData. SizeFormatter
 * formats it into a single content line, using fixed resources and no style lookup.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;

public class JunkSizeNotify extends BaseNotify<Long> {

    @Override
    public int getNotifyId() {
        return 900006;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createJunkSizeIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        setIconResource(remoteView, R.mipmap.clean_notify_icon);
        // setContent hides the title and description, leaving only this line.
        setContent(remoteView, getContext().getString(R.string.clean_junks,com.fast.android.boostlibrary.util.SizeFormatter.format(data)));
        setOpenText(remoteView, getContext().getString(R.string.scan_result_browse_clean));
    }

    @Override
    public void setData(Object data) {
        // Only a Long is accepted; an Integer argument throws ClassCastException.
        this.data = (Long) data;
    }
}
