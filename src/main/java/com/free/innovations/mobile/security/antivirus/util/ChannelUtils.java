package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;

/**
 * Install channel and device ids sent with server queries.
 */
public class ChannelUtils {

    /**
     * The channel the build was published to (manifest meta-data UMENG_CHANNEL), or "".
     */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The attribution id of this install.
     */
    public static String getOtherId(Context context) {
        String id = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        return id == null ? "" : id;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The current locale, such as en_US.
     */
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
