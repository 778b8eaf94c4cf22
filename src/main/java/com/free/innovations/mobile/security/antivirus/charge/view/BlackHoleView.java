package com.free.innovations.mobile.security.antivirus.charge.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The hibernation animation: the icon of each app in turn spins and shrinks into the middle;
 * the listener hears once when the last one is gone.
 */
public class BlackHoleView extends FrameLayout {

    public interface OnAnimationListener {
        void onAnimationEnd();
    }

    private static final long ICON_DURATION = 600;

    private final ImageView iconView;
    private OnAnimationListener listener;
    private AnimatorSet animatorSet;

    public BlackHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public void start(final List<String> packageNames) {
        stop();
        List<Animator> steps = new ArrayList<>();
        for (final String packageName : packageNames) {
            AnimatorSet step = new AnimatorSet();
            step.playTogether(ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f));
            step.setDuration(ICON_DURATION);
            step.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    iconView.setImageDrawable(AppIconHelper.getAppIcon(packageName));
                }
            });
            steps.add(step);
        }
        if (steps.isEmpty()) {
            steps.add(ObjectAnimator.ofFloat(iconView, "alpha", 1f, 1f).setDuration(ICON_DURATION));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(steps);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animatorSet.start();
    }

    public void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
