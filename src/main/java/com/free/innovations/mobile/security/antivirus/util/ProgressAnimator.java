package com.free.innovations.mobile.security.antivirus.util;

import android.animation.ValueAnimator;

/**
 * Animates a percentage and reports each frame to the listener: start() runs slowly from 0 to 100,
 * animateTo moves from the current value to another in the given time.
 */
public class ProgressAnimator {

    private final ProgressListener listener;
    private ValueAnimator animator;
    private float currentValue;

    public ProgressAnimator(ProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (animator == null) {
            run(0f, 100f, 10000L);
        }
    }

    public void animateTo(float value, long duration) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        run(currentValue, value, duration);
    }

    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void run(float from, float to, long duration) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                listener.onProgress(currentValue);
            }
        });
        animator.start();
    }

    public interface ProgressListener {
        void onProgress(float value);
    }
}
