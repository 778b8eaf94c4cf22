/*
 * Collects static notification helpers: time formatting, launching an app by package, building a
 * fixed exit notification, filling the app-icon row used by AppListNotify, and a shared array of
 * random numbers. The icon-row helpers work on RemoteViews and load each icon through
 * AppIconHelper and BitmapUtils.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NotifyUtil {

    /**
     * Shared by all callers. Entries stay 0 until initRandomValues runs, and each call overwrites
     * all 20.
     */
    public static final int randomValues[] = new int[20];

    public static String formatTime(long time) {
        // Gives 24-hour hours and minutes in the default locale, for example 14:05 for an
        // afternoon time.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package has no launcher activity or is
        // not installed, and then nothing starts.
        if (intent != null) {
            // Starting an activity from a non-activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Has no content intent, priority or id; the caller decides how to post it.
     */
    public static Notification buildExitNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.common_notify_remind_layout);
        remoteView.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.icon_security);
        remoteView.setTextViewText(R.id.common_notify_content_txt, context.getString(R.string.exit_app_toast_text));
        // Shows only the content line; the title, description, corner image and open button are
        // hidden.
        remoteView.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(remoteView);
        return builder.build();
    }

    /**
     * Indices 0 to 5 map to icon views. Index 6 maps to a text view that shows "..." for any
     * non-empty package. Other indices do nothing, and an empty package name hides the slot.
     */
    public static void setIconItem(RemoteViews remoteView, int index, String packageName) {
        switch (index) {
            case 0:
                setIconImage(remoteView, R.id.common_notify_icon_one_img, packageName);
                break;
            case 1:
                setIconImage(remoteView, R.id.common_notify_icon_two_img, packageName);
                break;
            case 2:
                setIconImage(remoteView, R.id.common_notify_icon_three_img, packageName);
                break;
            case 3:
                setIconImage(remoteView, R.id.common_notify_icon_four_img, packageName);
                break;
            case 4:
                setIconImage(remoteView, R.id.common_notify_icon_five_img, packageName);
                break;
            case 5:
                setIconImage(remoteView, R.id.common_notify_icon_six_img, packageName);
                break;
            case 6:
                if (!TextUtils.isEmpty(packageName)) {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.VISIBLE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "...");
                } else {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.GONE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "");
                }
                break;
        }
    }

    /**
     * A non-empty package shows its icon as a bitmap; an empty or null one hides the view and
     * clears the bitmap.
     */
    private static void setIconImage(RemoteViews remoteView, int viewId, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            remoteView.setViewVisibility(viewId, View.VISIBLE);
            remoteView.setImageViewBitmap
                    (viewId, BitmapUtils.toBitmap(AppIconHelper.getAppIcon(packageName)));
        } else {
            remoteView.setViewVisibility(viewId, View.GONE);
            remoteView.setImageViewBitmap(viewId, null);
        }
    }

    public static void initRandomValues() {
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            // nextInt(59) gives 0 to 58, so after adding 1 each value falls in 1 to 59.
            randomValues[i] = random.nextInt(60 - 1) + 1;
        }
    }
}
