package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.circleAnimation;

import android.content.Context;

/**
 * hdodenhof's round image view whose circle radius can be animated through "drawableRadius": the
 * radius is set by padding the view around the circle (a radius that does not fit shows the
 * largest circle the view holds).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public void setDrawableRadius(float radius) {
        int inset = getBorderWidth() > 0 ? getBorderWidth() - 1 : 0;
        int padding = (int) Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - inset - radius);
        setPadding(padding, padding, padding, padding);
    }
}
