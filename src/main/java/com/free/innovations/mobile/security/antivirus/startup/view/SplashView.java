package com.free.innovations.mobile.security.antivirus.startup.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "preparing" phone of the splash: it pulses while preparing, then settles and reports the
 * end of its animation so the splash texts can slide in.
 */
public class SplashView extends FrameLayout {

    private ObjectAnimator pulseAnimator;
    private ObjectAnimator finishAnimator;
    private OnAnimatorEndListener listener;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPreparing() {
        cancel(pulseAnimator);
        pulseAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
        pulseAnimator.setDuration(500);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();
    }

    /**
     * Stops the pulse and fades the phone back in; the listener is told when that ends.
     */
    public void finishPreparing() {
        cancel(pulseAnimator);
        cancel(finishAnimator);
        finishAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 1f);
        finishAnimator.setDuration(600);
        finishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimatorEnd();
                }
            }
        });
        finishAnimator.start();
    }

    public void setOnAnimatorEndListener(OnAnimatorEndListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        cancel(pulseAnimator);
        cancel(finishAnimator);
    }

    private static void cancel(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public interface OnAnimatorEndListener {
        void onAnimatorEnd();
    }
}
