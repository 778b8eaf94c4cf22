/*
 * Builds the risk notification for id 300001 from an Integer count, using fixed string resources
 * rather than a style. It picks the title wording by count and always offers a scan button.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;

public class RiskyNotify extends BaseNotify<Integer> {

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createRiskyIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 300001;
    }

    @Override
    public void setData(Object data) {
        this.data = (Integer) data;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        setIconResource(remoteView, R.mipmap.scan_notify_icon);
        // Unboxes data, so setData must have stored a non-null Integer. A count of 1 uses its own
        // string without a number; 0, 3 or any other count goes into the counted string, for
        // example "3".
        if (data != 1)
            setTitle(remoteView, getContext().getString(R.string.main_status_risky_info_problem, String.valueOf(data)));
        else {
            setTitle(remoteView, getContext().getString(R.string.main_status_risky_today_info_problem));
        }
        setDescription(remoteView, getContext().getString(R.string.main_status_risky_suggest_rescan));
        setOpenText(remoteView, getContext().getString(R.string.main_scan));
        hideCornerImage(remoteView);
    }


}
