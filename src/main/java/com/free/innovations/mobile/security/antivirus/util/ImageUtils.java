package com.free.innovations.mobile.security.antivirus.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Writes the drawable to the file as a PNG, creating its folder; false when nothing was written.
     */
    public static boolean saveDrawable(Drawable drawable, File file) {
        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
