package com.free.innovations.mobile.security.antivirus.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Property animators for the app's screens. Factories named create*, translate*, rotate*, scale,
 * animateNumber and toolbarAnimator return the animator unstarted; the others start it themselves.
 */
public class AnimationUtils {

    public static ObjectAnimator createAlphaAnimator(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(duration);
    }

    public static ObjectAnimator translateX(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, "translationX", from, to).setDuration(duration);
    }

    public static ObjectAnimator translateY(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(duration);
    }

    public static ObjectAnimator rotate(View view, float from, float to, int repeatCount, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    public static ObjectAnimator rotationYAnimator(View view, float from, float to, int repeatCount, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", from, to).setDuration(duration);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    /**
     * Moves the view vertically and changes its alpha together, after the delay.
     */
    public static ObjectAnimator createTranslateAlphaAnimator(View view, long duration, long delay, float fromY, float toY,
                                                              float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", fromY, toY),
                PropertyValuesHolder.ofFloat("alpha", fromAlpha, toAlpha));
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    public static AnimatorSet scale(View view, float from, float to, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to), ObjectAnimator.ofFloat(view, "scaleY", from, to));
        set.setDuration(duration);
        return set;
    }

    /**
     * Grows the view a little and back, repeatCount more times after the first.
     */
    public static ObjectAnimator createPulse(View view, int repeatCount) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f));
        animator.setDuration(600);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    /**
     * A view animation that fades the view in and out until it is cleared.
     */
    public static AlphaAnimation createPulseAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * The slide-in of a toolbar from above its place.
     */
    public static ObjectAnimator toolbarAnimator(Context context, View toolbar) {
        return ObjectAnimator.ofFloat(toolbar, "translationY", -DensityUtils.dpToPx(context, 56), 0f);
    }

    /**
     * The value counts up from 0 into the text view, with the unit after it, after the delay.
     */
    public static ValueAnimator animateNumber(final TextView textView, float value, final StorageUtil.SizeUnit unit, long duration, int delay) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value).setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = (Float) animation.getAnimatedValue();
                textView.setText(String.format(Locale.US, "%.1f", current) + unit);
            }
        });
        return animator;
    }

    /**
     * Fades the layout in.
     */
    public static AnimatorSet createLayoutAnimator(View layout) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f));
        set.setDuration(500);
        return set;
    }

    /**
     * A light beam crossing a view of the given width once.
     */
    public static ObjectAnimator createBeamAnimator(View beam, int width) {
        return ObjectAnimator.ofFloat(beam, "translationX", -beam.getWidth(), width).setDuration(1000);
    }

    /**
     * Two beams crossing one after the other.
     */
    public static AnimatorSet createBeamPairAnimator(View first, View second, int width) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(createBeamAnimator(first, width), createBeamAnimator(second, width));
        return set;
    }

    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Fades from out and to in, in the same place.
     */
    public static void crossFade(final View from, View to) {
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(300).setListener(null);
        from.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A ring growing and fading out, started at once.
     */
    public static AnimatorSet createAnimator(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Moves the view onto the target view's place, scaled by scale, and shows the target's text
     * there when done.
     */
    public static void animateTo(final View view, final View target, float scale) {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate().translationXBy(to[0] - from[0]).translationYBy(to[1] - from[1])
                .scaleX(scale).scaleY(scale).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view instanceof TextView && target instanceof TextView) {
                            ((TextView) target).setText(((TextView) view).getText());
                        }
                        target.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Grows the view to scale times its size while it fades out.
     */
    public static void animateOut(final View view, int scale) {
        view.animate().scaleX(scale).scaleY(scale).alpha(0f).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows the view with a slight swell, played times times.
     */
    public static void startShowAnimation(View view, int times) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f, 1f));
        animator.setDuration(400);
        animator.setRepeatCount(Math.max(times - 1, 0));
        animator.start();
    }

    public static void fadeInView(View view, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    /**
     * The result icon shrinks away and the result text springs in.
     */
    public static void bounceResult(Context context, View icon, View result) {
        icon.animate().scaleX(0f).scaleY(0f).setDuration(200).setListener(null);
        result.setVisibility(View.VISIBLE);
        result.setScaleX(0f);
        result.setScaleY(0f);
        result.animate().scaleX(1f).scaleY(1f).setStartDelay(200).setDuration(400)
                .setInterpolator(new OvershootInterpolator()).setListener(null);
    }
}
