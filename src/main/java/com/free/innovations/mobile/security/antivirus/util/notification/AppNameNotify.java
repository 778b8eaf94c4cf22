/*
 * Builds the notification for id 900001 around one String passed to setData, which is shown inside
 * the title or the description. The icon, open button, colors and background come from the cached
 * style for every type. Style type 0 highlights the string in the title, and type 1 highlights it
 * in the description.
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

public class AppNameNotify extends BaseNotify<String> {

    @Override
    public PendingIntent getPendingIntent() {
        // The request code is the notifyId that NotifyManager sets before calling this.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createAppNameIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 900001;
    }

    @Override
    public void setData(Object data) {
        // A non-String argument throws ClassCastException here, before anything is built.
        this.data = (String) data;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        NotifyStyle notifyStyle = getConfig();
        setIconResource(remoteView, notifyStyle.getIconRes());
        setOpenText(remoteView, getContext().getString(notifyStyle.getOpenTextRes()));
        setOpenBackground(remoteView, notifyStyle.getOpenBackgroundRes());
        setTitleColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getTitleColorRes()));
        setDescriptionColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getDescriptionColorRes()));
        setRootBackground(remoteView, notifyStyle.getRootBackgroundRes());

        // Types other than 0 and 1 keep the layout's own title and description.
        switch (notifyStyle.getStyleType()) {
            case 0:
                // The string is formatted into the title and also marked there at the big text
                // size in the danger color. The description comes unformatted from the style.
                CharSequence title = TextHighlighter.highlight(getContext().getString(notifyStyle.getTitleRes(), data),String.valueOf(data),
                        getContext().getResources().getDimensionPixelSize(
                                R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(), R.color.common_danger_color), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                setTitle(remoteView, title);
                setDescription(remoteView,getContext().getString(notifyStyle.getDescriptionRes()));
                break;
            case 1:
                // Here the string is marked in the description at the small text size, and the
                // title gets the same string without highlighting.
                CharSequence description = TextHighlighter.highlight(getContext().getString(notifyStyle.getDescriptionRes(),data),String.valueOf(data),
                        getContext().getResources().getDimensionPixelSize(
                                R.dimen.common_txt_small_size), ContextCompat.getColor(getContext(), R.color.common_danger_color), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                setDescription(remoteView, description);
                setTitle(remoteView, getContext().getString(notifyStyle.getTitleRes(),data));
                hideCornerImage(remoteView);
                break;
        }
    }
}
