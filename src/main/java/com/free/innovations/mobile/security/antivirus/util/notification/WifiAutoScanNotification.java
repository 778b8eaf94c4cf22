/*
 * Shows a high-priority notification whose title is a fixed resource followed by the string given
 * to setData. The description and scan button are fixed. A click sends the Wi-Fi auto-scan
 * broadcast, which does not include that string.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;

public class WifiAutoScanNotification extends BaseNotify<String> {
    @Override
    public void buildViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.wifi_auto_scan_wifi_notice_icon);
        // String concatenation turns a null data into the text null, so the title ends in ":
        // null".
        setTitle(remoteViews, getContext().getString(R.string.wifi_auto_scan_notice_title) + ": " + data);
        setDescription(remoteViews, getContext().getString(R.string.wifi_auto_scan_notice_advice));
        setOpenText(remoteViews, getContext().getString(R.string.wifi_scan));
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public PendingIntent getPendingIntent() {
        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent before creating this one.
        return PendingIntent.getBroadcast(getContext(),
                notifyId, ReceiverIntents.getWifiAutoScanIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 800001;
    }

    @Override
    public void setData(Object data) {
        // A non-String argument fails with ClassCastException.
        this.data = (String) data;

    }
}
