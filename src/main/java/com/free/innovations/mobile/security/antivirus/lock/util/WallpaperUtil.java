package com.free.innovations.mobile.security.antivirus.lock.util;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The home-screen wallpaper as a bitmap, or null when it cannot be read.
 */
public class WallpaperUtil {

    public static Bitmap getWallpaperBitmap(WallpaperManager wallpaperManager) {
        Drawable drawable;
        try {
            drawable = wallpaperManager.getDrawable();
        } catch (RuntimeException e) {
            // reading another app's wallpaper needs the storage permission on 8.1+
            return null;
        }
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
