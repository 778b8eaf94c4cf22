package com.free.innovations.mobile.security.antivirus.lock.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The lock-screen boost panel's animations: the panel scales in while its image spins, and out
 * again; the result block scales in after a pause.
 */
public class ScaleRotateAnimator {

    private ObjectAnimator rotation;

    public void playEntranceAnimation(RelativeLayout layout, ImageView rotationImg) {
        scale(layout, 0f, 1f, 0).start();
        rotation = ObjectAnimator.ofFloat(rotationImg, "rotation", 0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    public void playExitAnimation(RelativeLayout layout, ImageView rotationImg) {
        if (rotation != null) {
            rotation.cancel();
        }
        scale(layout, 1f, 0f, 0).start();
    }

    /** Scales the layout from 0 to full size after 1.5 s; the caller starts it. */
    public AnimatorSet createDelayedEntrance(LinearLayout layout) {
        return scale(layout, 0f, 1f, 1500);
    }

    private static AnimatorSet scale(Object target, float from, float to, long delay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", from, to),
                ObjectAnimator.ofFloat(target, "scaleY", from, to));
        set.setDuration(400);
        set.setStartDelay(delay);
        return set;
    }
}
