/*
 * Reports size and usage of the external storage directory and formats byte counts as a number
 * plus a unit. Each call asks the file system again; only externalStoragePath is read once, at
 * class load.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.os.Environment;

import java.util.Locale;

public class StorageUtil {
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    public static long getTotalStorage() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static long getFreeStorage() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public static int getUsedPercent() {
        long totalSize = getTotalStorage();
        long usedSize = totalSize - getFreeStorage();
        // The float division keeps the fraction before scaling; 48 GB used of 64 GB gives 75,
        // truncated.
        return (int) (usedSize / (float) totalSize * 100);
    }

    public static class FormattedSize {
        public String text;
        public SizeUnit unit;
    }

    public static enum SizeUnit {
        B,
        KB,
        MB,
        GB,
        TB,
        PB
    }

    /**
     * Divides by 1024 until below 1024 or at PB, so 1572864 gives "1.5" and MB; negative sizes
     * stay in B.
     */
    public static FormattedSize formatSize(long sizeInBytes) {
        float sizeFloat = sizeInBytes;
        FormattedSize formattedSize = new FormattedSize();
        int i = 0;
        for (; sizeFloat >= 1024 && i < SizeUnit.values().length - 1; sizeFloat /= 1024, ++i);
        formattedSize.unit = SizeUnit.values()[i];
        formattedSize.text = String.format(Locale.ENGLISH, "%.1f", sizeFloat);
        return formattedSize;
    }
}
