package com.free.innovations.mobile.security.antivirus.lock.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Alpha fades: a fade-in gives the view the given visibility as it starts, a fade-out leaves the
 * view in the given visibility when it ends.
 */
public class AnimUtil {

    private static final long DURATION = 300;

    public static void fadeIn(View view, float from, float to, int visibility) {
        view.setVisibility(visibility);
        fade(view, from, to).start();
    }

    public static void fadeOut(final View view, float from, float to, final int endVisibility) {
        ObjectAnimator animator = fade(view, from, to);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
            }
        });
        animator.start();
    }

    private static ObjectAnimator fade(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(DURATION);
        return animator;
    }
}
