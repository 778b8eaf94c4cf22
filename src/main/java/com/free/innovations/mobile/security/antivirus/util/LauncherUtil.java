package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the content provider that holds the default launcher's home-screen shortcuts.
 */
public class LauncherUtil {

    /**
     * The package of the default home screen app, or null when none is set.
     */
    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /**
     * The authority of the default launcher's settings provider, or null.
     */
    public static String getLauncherAuthority(Context context) {
        String launcher = getLauncherPackageName(context);
        if (launcher == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(launcher, PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.readPermission != null && provider.readPermission.endsWith(".permission.READ_SETTINGS")) {
                        return provider.authority;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * The authority of the first installed provider read under the given permission, or null.
     */
    public static String getAuthorityFromPermission(Context context, String permission) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo info : packages) {
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (permission.equals(provider.readPermission) || permission.equals(provider.writePermission)) {
                        return provider.authority;
                    }
                }
            }
        }
        return null;
    }
}
