package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;

/**
 * ad config
 */
public class AdConfig {

    /**
     * Created on first use and then shared by every caller. Only the context from that first call
     * is used.
     */
    private static net.grandcentrix.tray.AppPreferences preferences;

    /**
     * whether ad enable or not
     *
     * @param context
     * @return
     */
    public static boolean isAdEnabled(Context context) {
        // This value decides which concrete controller every create factory returns.
        return getPreferences(context).getBoolean("KEY_SHOW_AD", true);
    }

    /**
     * get preferences
     *
     * @param context
     * @return
     */
    private static net.grandcentrix.tray.AppPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = new net.grandcentrix.tray.AppPreferences(context);
        }
        return preferences;
    }
}
