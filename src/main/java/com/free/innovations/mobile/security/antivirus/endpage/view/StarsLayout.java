package com.free.innovations.mobile.security.antivirus.endpage.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of stars (its children in rate_star_layout) that pop up one after the other.
 */
public class StarsLayout extends LinearLayout {

    private AnimatorSet starAnimator;

    public StarsLayout(Context context) {
        super(context);
    }

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startStarAnimation() {
        if (starAnimator != null) {
            starAnimator.cancel();
        }
        starAnimator = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(star,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f, 1f));
            animator.setDuration(300);
            animator.setStartDelay(200L * i);
            builder = builder == null ? starAnimator.play(animator) : builder.with(animator);
        }
        starAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (starAnimator != null) {
            starAnimator.cancel();
        }
    }
}
