/*
 * Stacks two rings, ScanPrepareTwoAnim underneath and ScanPrepareOneAnim on top, and chains their
 * animations through end callbacks. startScan resets both rings to zero. It uses the one-shot
 * flags resetPending and skipNextEnd so that those resets do not start the forward chain.
 * scaleOneAnim then runs that chain: it scales the top ring and fills it to 50, then fades it
 * while the lower ring fills to 50, and finally starts the rotation and notifies the listener. If
 * scaleOneAnim runs while skipNextEnd is still set, the top ring's fill end is swallowed and the
 * chain stops there.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;

public class ScanPrepareLayout extends RelativeLayout {
    private RelativeLayout.LayoutParams layoutParams;
    private ScanPrepareOneAnim oneAnim;
    private ScanPrepareTwoAnim twoAnim;
    private ObjectAnimator rotationAnimator;
    private OnAnimStatusListener statusListener;
    /**
     * Consumed by the next lower-ring progress end, which then resets the top ring instead of
     * starting the rotation and notifying the listener.
     */
    private boolean resetPending;
    /**
     * Consumed by the next top-ring progress end, which then does nothing, so the zero-progress
     * reset does not trigger the fade and the lower-ring fill.
     */
    private boolean skipNextEnd;

    public interface OnAnimStatusListener {
        void onAnimFinished();
    }

    /**
     * Adds no rings; the animation methods use oneAnim and twoAnim, which only the attribute
     * constructors create.
     */
    public ScanPrepareLayout(Context context) {
        super(context);
    }

    public ScanPrepareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout(context, attributeSet);
    }

    public ScanPrepareLayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        initLayout(context, attributeSet);
    }

    /**
     * Both rings read their sizes and colors from the same attribute set, hence the null check.
     * twoAnim is added first so oneAnim draws above it. -1 is MATCH_PARENT for both sides and
     * RelativeLayout.TRUE for the centering rule.
     */
    private void initLayout(Context context, AttributeSet attributeSet) {
        if (!isInEditMode()) {
            if (attributeSet == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            } else {
                layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams.addRule(CENTER_IN_PARENT, -1);
                twoAnim = new ScanPrepareTwoAnim(context, attributeSet);
                oneAnim = new ScanPrepareOneAnim(context, attributeSet);
                addView(twoAnim, this.layoutParams);
                addView(oneAnim, this.layoutParams);
            }
        }
    }

    /**
     * A 0 ms lower-ring animation to 0 ends and consumes resetPending. That end sets the top ring
     * idle and opaque and animates it to 0 in 0 ms, and the end of that animation consumes
     * skipNextEnd. The rotation animator is built here with 0 to 360, infinite repeat and 60000,
     * and is started when a later lower-ring fill ends.
     */
    public void startScan() {
        resetPending = true;
        skipNextEnd = true;
        twoAnim.setANIM_TYPE(twoAnim.typeIdle);
        startTwoProgress(0.0F, 0);
        rotationAnimator = AnimationUtils.rotate(twoAnim, 0.0F, 360.0F, ValueAnimator.INFINITE, 60000);
    }

    /**
     * Scales the top ring on both axes through sc over dur ms; when the set ends, it switches the
     * top ring to active drawing and fills it to 50 in 400 ms.
     */
    public void scaleOneAnim(final int dur, final float... sc) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(oneAnim, "scaleX", sc);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(oneAnim, "scaleY", sc);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration((long) dur);
        animatorSet.play(anim1).with(anim2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                oneAnim.setANIM_TYPE(oneAnim.typeActive);
                animateOneProgress(50.0F, 400);
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * ObjectAnimator calls setProgress by name and, given one value, starts from getProgress, for
     * example 0 to 50 in 400 ms. With skipNextEnd clear, its end fades the top ring out while
     * scaling it from 0.33 to 1 over 500 ms, and fills the now active lower ring to 50 over 500
     * ms.
     */
    public void animateOneProgress(float pr, int dur) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(oneAnim, "progress", pr);
        anim.setDuration((long) dur);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                if (skipNextEnd) {
                    skipNextEnd = false;
                } else {
                    fadeOneAnim(500, 0.33F, 1.0F);
                    twoAnim.setANIM_TYPE(twoAnim.typeActive);
                    animateTwoProgress(50.0F, 500, 0L);
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * Alpha always runs 1 to 0 whatever sc holds; sc drives both scale axes, and all three share
     * dur.
     */
    public void fadeOneAnim(final int dur, final float... sc) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(oneAnim, "alpha", new float[]{1.0F, 0.0F});
        anim1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(oneAnim, "scaleX", sc);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(oneAnim, "scaleY", sc);
        anim3.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration((long) dur);
        animatorSet.playTogether(new Animator[]{anim1, anim2, anim3});
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void startTwoProgress(float pr, int dur) {
        animateTwoProgress(pr, dur, 0L);
    }

    /**
     * Fills the lower ring to pr after offset ms. Outside a reset, its end starts rotationAnimator
     * if it has been built and calls the listener, which must be set by then.
     */
    public void animateTwoProgress(float pr, int dur, long offset) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(twoAnim, "progress", pr);
        anim.setDuration((long) dur);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                if (resetPending) {
                    resetPending = false;
                    oneAnim.setANIM_TYPE(oneAnim.typeIdle);
                    oneAnim.setAlpha(1.0F);
                    animateOneProgress(0.0F, 0);
                } else {
                    if (rotationAnimator != null) {
                        rotationAnimator.start();
                    }
                    statusListener.onAnimFinished();
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.setStartDelay(offset);
        anim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating rotation once the view leaves the window.
        AnimationUtils.cancelAnimator(rotationAnimator);
    }

    public void setOnAnimStatusListener(OnAnimStatusListener onAnimStatusListener) {
        statusListener = onAnimStatusListener;
    }
}
