package com.free.innovations.mobile.security.antivirus.boost.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home-screen shortcut's boosting animation: the rain falling into the circle.
 */
public class BoostShortCutAnimView extends CircleRainyView {

    public BoostShortCutAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        start();
    }

    public void stopAnim() {
        stop();
    }
}
