package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation;

import android.content.res.Resources;

/**
 * Converts dp to whole pixels with the display density, so callers need no Context.
 */
public class DpConverter {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
