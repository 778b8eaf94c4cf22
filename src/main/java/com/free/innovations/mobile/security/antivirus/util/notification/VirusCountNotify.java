/*
 * Builds the virus-count notification for id 900002 from an Integer count. The title is formatted
 * from the style's title string with the count and a highlight word. Both pieces are then marked
 * at the big text size in the danger color, and the remaining parts come from the cached style.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.TextHighlighter;
import com.free.innovations.mobile.security.antivirus.util.notification.style.NotifyStyle;

public class VirusCountNotify extends BaseNotify<Integer> {

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createVirusCountIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 900002;
    }

    @Override
    public void setData(Object data) {
        // A non-Integer argument throws ClassCastException.
        this.data = (Integer) data;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        NotifyStyle notifyStyle = getConfig();
        // The highlight word serves both as a format argument and as the second marked span.
        String virus = getContext().getString(notifyStyle.getHighlightRes());
        // String.valueOf keeps a null count from throwing and yields "null". For a count of 3 the
        // title gets "3" and the word, each enlarged and colored.
        CharSequence title = TextHighlighter.highlightTwo(
                getContext().getString(notifyStyle.getTitleRes(), String.valueOf(data),virus),String.valueOf(data),
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(),R.color.common_danger_color), virus,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(),R.color.common_danger_color), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setIconResource(remoteView, notifyStyle.getIconRes());
        setTitle(remoteView, title);
        setTitleColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getTitleColorRes()));
        setDescription(remoteView, getContext().getString(notifyStyle.getDescriptionRes()));
        setDescriptionColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getDescriptionColorRes()));
        setOpenText(remoteView, getContext().getString(notifyStyle.getOpenTextRes()));
        setOpenBackground(remoteView, notifyStyle.getOpenBackgroundRes());
        setRootBackground(remoteView, notifyStyle.getRootBackgroundRes());

        int type = notifyStyle.getStyleType();
        // Only types 1 and 2 hide the corner image; other types keep whatever the layout shows.
        if (type == 1 || type == 2) {
            hideCornerImage(remoteView);
        }
    }
}
