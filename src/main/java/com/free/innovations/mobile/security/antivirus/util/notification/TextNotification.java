/*
 * Builds the app lock reminder notification around one app icon, taken from the package name given
 * through setData or, when that is empty, from the first installed candidate from AppIconHelper.
 * The icon becomes a bitmap when possible, with a default image otherwise. The text is a fixed
 * reminder string, and the open button is hidden.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ReceiverIntents;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;

import java.util.List;

public class TextNotification extends BaseNotify<String> {

    @Override
    public void buildViews(RemoteViews views) {
        Drawable drawable;
        if (TextUtils.isEmpty(data)) {
            // no package given: use the icon of the first available one
            List<String> packages = AppIconHelper.getCandidatePackages();
            // Stays null if none of the candidate packages is installed.
            drawable = null;
            for (String packageName : packages) {
                if (AppIconHelper.isAppInstalled(packageName)) {
                    drawable = AppIconHelper.getAppIcon(packageName);
                    break;
                }
            }
        } else {
            drawable = AppIconHelper.getAppIcon(data);
        }

        Bitmap bitmap =BitmapUtils.toBitmap(drawable);

        // Whenever BitmapUtils.toBitmap yields no bitmap, the default app lock image is shown
        // rather than an empty icon.
        if (bitmap != null) {
            setIconBitmap(views, bitmap);
        } else {
            setIconResource(views, R.mipmap.applock_default_show_notify);
        }
        setContent(views, getContext().getString(R.string.applock_notify_remind_message));
        hideOpenText(views);
    }

    @Override
    public PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(getContext(), notifyId,
                ReceiverIntents.getAppLockNotifyIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getNotifyId() {
        return 200001;
    }

    @Override
    public void setData(Object data) {
        // Casting null gives null, which buildViews treats like an empty name and resolves to a
        // candidate package.
        this.data = (String) data;
    }

}
