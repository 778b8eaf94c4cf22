/*
 * Supplies the shared state and defaults behind each notification item: the data to show, the
 * lazily chosen NotifyStyle, and the id that NotifyManager assigns before building. Subclasses
 * supply getNotifyId, getPendingIntent and buildViews, and those that carry data override setData
 * to cast and store it. They fill the RemoteViews through the protected setters here. Text setters
 * skip empty text and resource setters skip -1, so a style can leave parts at their layout
 * defaults.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.notification.style.NotifyStyle;
import com.free.innovations.mobile.security.antivirus.util.notification.style.StyleSelector;

public abstract class BaseNotify<T> implements NotifyItem {

    /**
     * Set only by a subclass's setData; it stays null when setData is not overridden or not
     * called.
     */
    T data;
    /**
     * Filled on the first getConfig call and reused after that.
     */
    NotifyStyle config;
    /**
     * NotifyManager assigns this through setId before views and intents are built; subclasses use
     * it as the PendingIntent request code.
     */
    int notifyId;

    @Override
    public void setId(int id) {
        this.notifyId = id;
    }

    /**
     * Ignores its argument; items that show data override this.
     */
    @Override
    public void setData(Object data) {
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.notify_statusbar_icon;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isShowWhen() {
        return false;
    }

    @Override
    public boolean isHighPriority() {
        return false;
    }

    @Override
    public int getPriority() {
        // NotifyManager applies this only when isHighPriority returns true.
        return Notification.PRIORITY_MAX;
    }

    @Override
    public int getDefaults() {
        // At night only vibration and lights are used and sound is left out; otherwise DEFAULT_ALL
        // also plays the default sound. NotifyManager reads this only for high-priority items.
        return DateTimeUtil.isNightTime()
                ? Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS : Notification.DEFAULT_ALL;
    }

    @Override
    public PendingIntent getDeleteIntent() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Subclasses override this when their layout depends on the style.
        return R.layout.common_notify_remind_layout;
    }

    @Override
    public Context getContext() {
        return DroidApplication.getAppContext();
    }

    /**
     * Asks StyleSelector once, by this item's id, and keeps the result, so getLayoutId and
     * buildViews on one instance read the same NotifyStyle.
     */
    public NotifyStyle getConfig() {
        if (config == null) {
            config = new StyleSelector().getStyle(getNotifyId());
        }
        return config;
    }

    protected void showTitle(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.VISIBLE);
    }

    protected void hideTitle(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
    }

    protected void showDescription(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.VISIBLE);
    }

    protected void hideDescription(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
    }

    protected void showContent(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
    }

    protected void showDescriptionLayout(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_layout, View.VISIBLE);
    }

    protected void showOpenText(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.VISIBLE);
    }

    protected void hideOpenText(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
    }

    protected void showCornerImage(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.VISIBLE);
    }

    protected void hideCornerImage(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
    }

    /**
     * A value of -1 leaves the view's background as the layout has it.
     */
    protected void setIconResource(RemoteViews remoteView, @DrawableRes int resIconId) {
        if (resIconId != -1) {
            remoteView.setInt(R.id.common_notify_img, "setBackgroundResource", resIconId);
        }
    }

    /**
     * A null bitmap leaves the image as it is.
     */
    protected void setIconBitmap(RemoteViews remoteView, Bitmap icon) {
        if (icon != null) {
            remoteView.setImageViewBitmap(R.id.common_notify_img, icon);
        }
    }

    /**
     * Null or empty text leaves both the text and its visibility as the layout defines them; the
     * view is forced visible only when text is written.
     */
    protected void setTitle(RemoteViews remoteView, CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            remoteView.setTextViewText(R.id.common_notify_title_txt, title);
            showTitle(remoteView);
        }
    }

    protected void setDescription(RemoteViews remoteView, CharSequence description) {
        if (!TextUtils.isEmpty(description)) {
            remoteView.setTextViewText(R.id.common_notify_description_txt, description);
            showDescription(remoteView);
        }
    }

    /**
     * Content replaces the title and description by hiding both. A later setTitle or
     * setDescription with text shows them again, so call order matters.
     */
    protected void setContent(RemoteViews remoteView, CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            remoteView.setTextViewText(R.id.common_notify_content_txt, content);
            showContent(remoteView);
            hideTitle(remoteView);
            hideDescription(remoteView);
        }
    }

    protected void setOpenText(RemoteViews remoteView, CharSequence openText) {
        if (!TextUtils.isEmpty(openText)) {
            remoteView.setTextViewText(R.id.common_notify_open_txt, openText);
            showOpenText(remoteView);
        }
    }

    protected void setRootBackground(RemoteViews remoteView, @DrawableRes int resRootBackgroudId) {
        if (resRootBackgroudId != -1) {
            remoteView.setInt(R.id.common_notify_root, "setBackgroundResource", resRootBackgroudId);
        }
    }

    protected void setOpenBackground(RemoteViews remoteView, @DrawableRes int resOpenTextBackgroundId) {
        if (resOpenTextBackgroundId != -1) {
            remoteView.setInt(R.id.common_notify_open_txt, "setBackgroundResource", resOpenTextBackgroundId);
        }
    }

    /**
     * Unlike the resource setters, this has no skip value and always applies the color.
     */
    protected void setTitleColor(RemoteViews remoteView, @ColorInt int color) {
        remoteView.setTextColor(R.id.common_notify_title_txt, color);
    }

    protected void setDescriptionColor(RemoteViews remoteView, @ColorInt int color) {
        remoteView.setTextColor(R.id.common_notify_description_txt, color);
    }

    /**
     * The corner image is shown only when it is given a background.
     */
    protected void setCornerBackground(RemoteViews remoteView, @DrawableRes int resId) {
        if (resId != -1) {
            remoteView.setInt(R.id.common_notify_corner_img, "setBackgroundResource", resId);
            showCornerImage(remoteView);
        }
    }


}
