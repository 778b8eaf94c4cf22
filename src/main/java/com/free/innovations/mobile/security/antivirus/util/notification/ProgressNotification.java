/*
 * Fills the progress notification layout from a single integer shown as a percentage in the title.
 * The icon, description, button text and backgrounds come from the style config of BaseNotify.
 * setData must supply an Integer before buildViews, and getNotifyId and getPendingIntent give the
 * id and the broadcast fired on a tap.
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

public class ProgressNotification extends BaseNotify< Integer> {

    @Override
    public void buildViews(RemoteViews views) {
        NotifyStyle configs = getConfig();
        int type = configs.getStyleType();
        // The value gets a percent sign and is highlighted within the title; with 85, the "85%" in
        // the title is enlarged and tinted with the danger color.
        CharSequence title = TextHighlighter.highlight(
                getContext().getString(configs.getTitleRes(),String.valueOf(data)+"%"),
                String.valueOf(data)+"%",
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setTitle(views, title);
        // Style type 1 hides the corner image; other types leave it as the layout defines it.
        if(type == 1){
            hideCornerImage(views);
        }
        setTitleColor(views, ContextCompat.getColor(getContext(), configs.getTitleColorRes()));

        setIconResource(views, configs.getIconRes());
        setDescription(views,getContext().getString(configs.getDescriptionRes()));
        setDescriptionColor(views, ContextCompat.getColor(getContext(), configs.getDescriptionColorRes()));
        setOpenText(views, getContext().getString(configs.getOpenTextRes()));
        setRootBackground(views, configs.getRootBackgroundRes());
        setOpenBackground(views, configs.getOpenBackgroundRes());
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public PendingIntent getPendingIntent() {
        // The request code is the inherited notifyId, and FLAG_CANCEL_CURRENT replaces an earlier
        // PendingIntent with that code.
        return PendingIntent.getBroadcast(getContext(), notifyId,
                ReceiverIntents.getProgressNotifyIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 900003;
    }

    @Override
    public void setData(Object data) {
        // A null Integer is stored as it is, and buildViews would then show "null%" in the title.
        this.data = (Integer) data;
    }

}
