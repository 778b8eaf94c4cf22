package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

/**
 * Opens the store page of a package, launches an app or opens a link, from any context.
 */
public class AppLauncher {

    public static void openStore(String packageName) {
        if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = DroidApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(intent);
        }
    }

    /**
     * Opens the link; without one, the store page of the package.
     */
    public static void openLink(String url, String packageName) {
        if (TextUtils.isEmpty(url)) {
            openStore(packageName);
        } else {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static boolean start(Intent intent) {
        Context context = DroidApplication.getAppContext();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
