package com.free.innovations.mobile.security.antivirus.util;

import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * True when the package holds the permission.
     */
    public static boolean hasPermission(PackageManager packageManager, String packageName, String permission) {
        return packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
