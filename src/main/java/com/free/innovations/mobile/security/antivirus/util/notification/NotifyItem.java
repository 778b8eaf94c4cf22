/*
 * Declares the contract NotifyManager needs from a notification item: the layout and how its views
 * are filled, the intents, the id, the data, and the flags it copies onto the notification
 * builder.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

interface NotifyItem{
    PendingIntent getPendingIntent();
    PendingIntent getDeleteIntent();
    Context getContext();
    void  setId(int id);
    int getNotifyId();
    void setData(Object data);
    int getSmallIcon();
    void buildViews(RemoteViews remoteView);
    boolean isAutoCancel();
    boolean isOngoing();
    boolean isShowWhen();
    boolean isHighPriority();
    int getPriority();
    int getDefaults();
    int getLayoutId();
}
