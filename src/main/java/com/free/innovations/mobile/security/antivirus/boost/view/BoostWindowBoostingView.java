package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * The boosting animation of the boost window and dialog: a fan spins until the boost finishes,
 * then shrinks away.
 */
public class BoostWindowBoostingView extends FrameLayout {

    private final ImageView fanView;
    private ObjectAnimator spin;
    private AnimatorSet end;

    public BoostWindowBoostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        fanView = new ImageView(context);
        fanView.setImageResource(R.drawable.boost_boosting_fan);
        addView(fanView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void startBoosting() {
        spin = ObjectAnimator.ofFloat(fanView, "rotation", 0f, 360f);
        spin.setDuration(800);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.start();
    }

    /** Stops the spin and shrinks the fan away; the listener hears when it is gone. */
    public void finishBoosting(AnimatorListenerAdapter listener) {
        if (spin != null) {
            spin.cancel();
        }
        end = new AnimatorSet();
        end.playTogether(ObjectAnimator.ofFloat(fanView, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(fanView, "scaleY", 1f, 0f));
        end.setDuration(500);
        end.addListener(listener);
        end.start();
    }

    public void release() {
        if (spin != null) {
            spin.cancel();
        }
        if (end != null) {
            end.removeAllListeners();
            end.cancel();
        }
    }
}
