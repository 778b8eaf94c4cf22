/*
 * Builds a high-priority custom notification whose look comes from the NotifyStyle returned by
 * getConfig() and whose number comes from setData. buildViews first applies the style's icon,
 * title and description colours and button text. It then fills the title and description according
 * to the style type, highlighting the number inside the formatted text. getPendingIntent turns a
 * click into a broadcast.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.TextHighlighter;
import com.free.innovations.mobile.security.antivirus.util.notification.style.NotifyStyle;

public class StyledNotification extends BaseNotify<Integer> {

    @Override
    public int getNotifyId() {
        // 900005 is also the key under which StyleRegistry keeps wifiBoostStyles, and one of the
        // ids StyleSelector picks by handler rotation, so changing it here detaches this
        // notification from those styles.
        return 900005;
    }

    @Override
    public PendingIntent getPendingIntent() {
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before creating this one,
        // so the broadcast carries the current intent rather than a stale one.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.getVirusStyledIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteViews) {
        NotifyStyle config = getConfig();
        setIconResource(remoteViews, config.getIconRes());
        setTitleColor(remoteViews, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
        setOpenText(remoteViews, getContext().getString(config.getOpenTextRes()));
        // Only style types 0 and 1 are filled in; any other value leaves title and description
        // unset by this method, after the icon, colours and button text above were applied.
        int layout = config.getStyleType();
        if (layout == 0) {
            // Type 0: the number goes into the title format string, and String.valueOf turns a
            // null Integer into the text null. That same text is then highlighted at the big size
            // in the danger colour, e.g. data 3 marks the substring 3 in the title.
            String title = getContext().
                    getString(config.getTitleRes(), String.valueOf(data));
            setTitle(remoteViews, TextHighlighter.highlight(
                    title, String.valueOf(data),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color), 34));
            setDescription(remoteViews, getContext().getString(config.getDescriptionRes()));
        } else if (layout == 1) {
            // Type 1 swaps the roles: a plain title, a formatted description with the number
            // highlighted at the small size, and the corner image hidden.
            setTitle(remoteViews, getContext().getString(config.getTitleRes()));
            String description = getContext().getString(config.getDescriptionRes(), String.valueOf(data));
            setDescription(remoteViews, TextHighlighter.highlight(
                    description, String.valueOf(data),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_small_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color), 34));
            hideCornerImage(remoteViews);
        }
    }

    @Override
    public void setData(Object data) {
        // A non-Integer argument fails with ClassCastException; null is stored as null.
        this.data = (Integer) data;
    }
}
