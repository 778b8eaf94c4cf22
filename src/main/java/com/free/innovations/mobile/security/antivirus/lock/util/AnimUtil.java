package com.free.innovations.mobile.security.antivirus.lock.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Alpha fades that leave the view in the given visibility when they end.
 */
public class AnimUtil {

    private static final long DURATION = 300;

    public static void fadeIn(View view, float from, float to, int endVisibility) {
        view.setVisibility(View.VISIBLE);
        fade(view, from, to, endVisibility);
    }

    public static void fadeOut(View view, float from, float to, int endVisibility) {
        fade(view, from, to, endVisibility);
    }

    private static void fade(final View view, float from, float to, final int endVisibility) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
            }
        });
        animator.start();
    }
}
