/*
 * Fills the memory notification layout from a list of apps, showing their count in the title and
 * up to eight of their icons. BaseNotify supplies the style config, the context and the view
 * setters, and this class supplies the layout, the id and the broadcast intent. setData must run
 * before buildViews, because both the title and the icons read the list.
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

public class MemoryNotification extends BaseNotify<List<AppItem>> {

    @Override
    public int getLayoutId(){
        return R.layout.common_notify_memory_layout;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void buildViews(RemoteViews views) {
        NotifyStyle configs = getConfig();
        // The count is formatted into the title string, and the same digits are passed as the part
        // to enlarge and tint; with five apps, "5" is highlighted in the danger color.
        CharSequence title = TextHighlighter.highlight(
                getContext().getString(configs.getTitleRes(),String.valueOf(data.size())),
                String.valueOf(data.size()),
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        setIconResource(views, configs.getIconRes());

        setTitle(views, title);
        setTitleColor(views, ContextCompat.getColor(getContext(), configs.getTitleColorRes()));

        setRootBackground(views, configs.getRootBackgroundRes());

        showDescriptionLayout(views);
        setOpenText(views, getContext().getString(configs.getOpenTextRes()));
        setOpenBackground(views, configs.getOpenBackgroundRes());

        // Blanking all eight slots first leaves unused slots empty: with three apps, slots 0 to 2
        // get icons and 3 to 7 stay blank.
        for (int i = 0; i < 8; i++) {
            NotifyUtil.setIconItem(views, i, "");
        }
        // i <= 7 caps the icons at eight, so a list of twelve apps shows only the first eight.
        for (int i = 0; i < data.size() && i <= 7; i++) {
            NotifyUtil.setIconItem(views, i, data.get(i).getPackageName());
        }

    }

    @Override
    public PendingIntent getPendingIntent() {
        // The request code is the inherited notifyId, and FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent with that code before creating this one.
        return PendingIntent.getBroadcast(getContext(), notifyId,
                ReceiverIntents.getMemoryNotifyIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 900004;
    }

    @Override
    public void setData(Object data) {
        // Unchecked cast: an object that isn't a List fails here with ClassCastException, while
        // the elements are only checked when they are read as AppItem.
        this.data = (List<AppItem>) data;
    }

}
