package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Resolve ad unit id with placement id
 */
public class AdUnitResolver {

    /**
     * resolve ad unit ids
     *
     * @param context
     * @param placementId
     * @return
     */
    public static String[] resolveAdUnitIds(Context context, int placementId) {
        // This stays null for any placementId other than the two handled below, so callers must
        // check it before building a controller.
        String adUnitIds[] = null;
        if (placementId == 77824) {
            // The ids come from a string-array resource. BannerAdManager reads index 1, so an
            // array used for banners needs two entries.
            adUnitIds = context.getResources().getStringArray(R.array.screen_message_one_lock_native);
        } else if (placementId == 77828) {

            adUnitIds = context.getResources().getStringArray(R.array.screen_boost_lock_native);
        }
        return adUnitIds;
    }

}
