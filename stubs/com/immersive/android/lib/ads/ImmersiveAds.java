// Stand-in for the maker's ad SDK entry point (an ad service, not rebuilt): it keeps the attribution flag and serves no ads.
package com.immersive.android.lib.ads;

import android.app.Application;
import android.content.Context;

public class ImmersiveAds {

    private static final String PREFS = "immersive_ads";
    private static final String KEY_ORGANIC = "organic";

    public static void init(Application application, String publishId, boolean debug, boolean testMode) {
    }

    /** Records the install attribution: organic, or brought by a campaign. */
    public static void setOrganic(Context context, boolean organic) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ORGANIC, organic).apply();
    }

    /** True once a campaign (non-organic) install has been recorded. */
    public static boolean hasUser(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ORGANIC, true);
    }
}
