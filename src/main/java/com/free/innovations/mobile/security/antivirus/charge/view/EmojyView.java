package com.free.innovations.mobile.security.antivirus.charge.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The charge report's face for the charging speed, inside a ring that turns while it animates.
 */
public class EmojyView extends FrameLayout {

    private final ImageView outerView;
    private final ImageView emojyView;
    private ObjectAnimator rotation;

    public EmojyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerView = new ImageView(context);
        emojyView = new ImageView(context);
        outerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        emojyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(outerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emojyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmojy(int resId) {
        emojyView.setImageResource(resId);
    }

    public void setOuter(int resId) {
        outerView.setImageResource(resId);
    }

    public void startAnimation() {
        stopAnimation();
        rotation = ObjectAnimator.ofFloat(outerView, "rotation", 0f, 360f);
        rotation.setDuration(3000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    public void stopAnimation() {
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }
}
