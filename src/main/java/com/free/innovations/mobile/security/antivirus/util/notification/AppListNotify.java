/*
 * Builds the app-list notification for id 400002 from a List of AppItem passed to setData. The
 * cached style type chooses both the layout in getLayoutId and the branch in buildViews, so the
 * two must stay in step. Types 0 and 3 show a row of app icons; types 1 and 2 put the app count in
 * the title.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.TextHighlighter;
import com.free.innovations.mobile.security.antivirus.util.notification.style.NotifyStyle;

import java.util.List;

public class AppListNotify extends BaseNotify<List<AppItem>> {

    @Override
    public PendingIntent getPendingIntent() {
        // notifyId is the request code, and NotifyManager sets it before calling this.
        // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
        return PendingIntent.getBroadcast(getContext(), notifyId, ReceiverIntents.createAppListIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 400002;
    }

    @Override
    public int getLayoutId() {
        NotifyStyle notifyStyle = getConfig();
        int type = notifyStyle.getStyleType();
        // Must match the type test in buildViews: types 0 and 3 get the memory layout, whose icon
        // slots that branch fills, and any other type gets the remind layout.
        if(type == 0 || type == 3) {
            return R.layout.common_notify_memory_layout;
        }else{
            return R.layout.common_notify_remind_layout;
        }
    }

    @Override
    public void setData(Object data) {
        // This cast checks only that the object is a List; wrong element types fail later, at
        // data.get(i).
        this.data = (List<AppItem>) data;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews remoteView) {
        NotifyStyle notifyStyle = getConfig();
        int type = notifyStyle.getStyleType();
        setIconResource(remoteView, notifyStyle.getIconRes());
        // Both branches read data.size(), so setData must have received a non-null list.
        if(type == 0 || type == 3){
            String memory = getContext().getString(notifyStyle.getHighlightRes());
            setTitle(remoteView, TextHighlighter.highlight(getContext().getString(notifyStyle.getTitleRes(),memory),memory,
                    getContext().getResources().getDimensionPixelSize(
                            R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(),R.color.common_danger_color), Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitleColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getTitleColorRes()));
            showDescriptionLayout(remoteView);
            // Blanks slots 0 to 7 first, hiding each icon view, so slots past the end of a short
            // list stay hidden.
            for(int i = 0 ; i < 8 ; i ++) {
                NotifyUtil.setIconItem(remoteView, i, "");
            }
            // Fills at most eight slots, but setIconItem shows an ellipsis at index 6 and ignores
            // index 7. So 10 apps give icons in slots 0 to 5 plus "...", and 3 apps give icons in
            // slots 0 to 2 only.
            for (int i = 0 ; i < data.size() && i<= 7; i++) {
                NotifyUtil.setIconItem(remoteView, i, data.get(i).getPackageName());
            }
            setOpenBackground(remoteView,notifyStyle.getOpenBackgroundRes());
            setOpenText(remoteView, getContext().getString(notifyStyle.getOpenTextRes()));
            setRootBackground(remoteView, notifyStyle.getRootBackgroundRes());
        }else if(type == 1 || type == 2){
            // The count is both the format argument and the highlighted text: 5 apps put "5" into
            // the title at the big size in the danger color.
            setTitle(remoteView, TextHighlighter.highlight(getContext().getString(notifyStyle.getTitleRes(),data.size()+""),data.size()+"",
                    getContext().getResources().getDimensionPixelSize(
                            R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(),R.color.common_danger_color), Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitleColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getTitleColorRes()));
            setDescriptionColor(remoteView, ContextCompat.getColor(getContext(), notifyStyle.getDescriptionColorRes()));
            setRootBackground(remoteView, notifyStyle.getRootBackgroundRes());
            setOpenBackground(remoteView,notifyStyle.getOpenBackgroundRes());
            setOpenText(remoteView, getContext().getString(notifyStyle.getOpenTextRes()));
            setDescription(remoteView, getContext().getString(notifyStyle.getDescriptionRes()));
            // Style types outside 0 to 3 set only the icon and keep the layout's own texts.
            hideCornerImage(remoteView);
        }
    }
}
