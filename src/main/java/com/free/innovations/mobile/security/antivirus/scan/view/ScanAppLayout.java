/*
 * Shows an app-scan animation: a line image sweeps right across the screen and back, while five
 * icon slots fill up. On each rightward pass the slots scale in with the next batch of up to five
 * package icons, and on each leftward pass they scale out. The two sweep animators chain each
 * other through their end listeners. The shared packageNames list loses one batch per left sweep
 * until it runs short, which clears isScanning, ends the loop and reports through
 * ScanAnimationListener. onFinishInflate builds every animator, so the five-entry lists exist
 * before any index 0–4 is read, and onDetachedFromWindow cancels them all.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanAppLayout extends ConstraintLayout {

    @BindView(R.id.scan_app_one_img)
    ImageView mOneImg;
    @BindView(R.id.scan_app_two_img)
    ImageView mTwoImg;
    @BindView(R.id.scan_app_three_img)
    ImageView mThreeImg;
    @BindView(R.id.scan_app_four_img)
    ImageView mFourImg;
    @BindView(R.id.scan_app_five_img)
    ImageView mFiveImg;

    @BindView(R.id.scan_app_line_img)
    ImageView mLineImg;

    /**
     * Package names still waiting to be shown; the first five feed each right sweep and are
     * removed at the next left sweep.
     */
    public List<String> packageNames = new ArrayList<>();
    /**
     * Holds the five icon views in slot order one to five; index i pairs with scaleInAnimators
     * index i.
     */
    public List<ImageView> appIconViews = new ArrayList<>();
    public List<AnimatorSet> scaleInAnimators = new ArrayList<>();
    /**
     * Built in reverse slot order, so index 0 shrinks the fifth icon first and the first icon
     * last.
     */
    public List<AnimatorSet> scaleOutAnimators = new ArrayList<>();
    /**
     * Set true when a right sweep starts and false once a left sweep finds fewer than five
     * packages; the left sweep's end reads it to choose between another round and onScanFinished.
     */
    public boolean isScanning;
    private ObjectAnimator rightSweepAnimator;
    private ObjectAnimator leftSweepAnimator;
    /**
     * Clamped play times of the current sweeps, each 0 to 1400 ms, read by getCurrentTime;
     * leftTime is reset to 0 when the left sweep ends, rightTime is not.
     */
    private long rightTime;
    private long leftTime;
    public ScanAnimationListener animationListener;

    /**
     * onPackagesExhausted fires at the start of the final left sweep; onScanFinished fires when
     * that same sweep ends without being canceled.
     */
    public interface ScanAnimationListener {
        void onScanFinished();
        void onPackagesExhausted();
    }

    public ScanAppLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ScanAppLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnAnimatorEndListener(ScanAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing isScanning and canceling both sweeps stops the chain, since each listener's
        // canceled flag makes its end handler return before starting the other sweep; the loop
        // expects all five entries that setupAnimations adds.
        isScanning = false;
        AnimationUtils.cancelAnimator(rightSweepAnimator);
        AnimationUtils.cancelAnimator(leftSweepAnimator);
        for (int i = 0; i < 5; i ++) {
            AnimationUtils.cancelAnimator(scaleInAnimators.get(i));
            AnimationUtils.cancelAnimator(scaleOutAnimators.get(i));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void setupAnimations() {
        // Binding has to come first, as every line below reads the bound views.
        ButterKnife.bind(this);

        int deviceWidth = DensityUtils.getScreenWidth(getContext());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.one_key_scan_line);
        // The line is placed its own drawable width left of 0, fully off screen, and both sweeps
        // travel between that point and one width past the screen's right edge.
        int lineWidth = drawable.getMinimumWidth();
        mLineImg.setX(-lineWidth);
        mLineImg.setRotationY(0);

        // Icons start invisible at scale 0 until the first scale-in.
        setScaleView(mOneImg);
        setScaleView(mTwoImg);
        setScaleView(mThreeImg);
        setScaleView(mFourImg);
        setScaleView(mFiveImg);

        // Each sweep lasts 2800/2 = 1400 ms, so one right-and-left round takes 2800 ms.
        rightSweepAnimator = AnimationUtils.translateX(mLineImg, -lineWidth, deviceWidth + lineWidth, 2800/2);
        rightSweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rightSweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightTime = animation.getCurrentPlayTime();
                // The play time can run past the duration on the last frame, so it is capped at
                // 1400 to keep getCurrentTime from dropping below 200.
                if (rightTime > 2800/2) {
                    rightTime = 2800/2;
                }
                Log.i("ScanAppLayout", "mRightTime " + rightTime);
            }
        });

        rightSweepAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationCancel before onAnimationEnd on a cancel, so this flag lets
            // onAnimationEnd skip starting the left sweep.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                canceled = false;
                isScanning = true;
                mLineImg.setRotationY(0);
                Drawable drawable;
                // Slots beyond the remaining package count get a null drawable, so with three
                // names left, slots four and five scale in empty.
                for (int i = 0; i < 5; i ++) {
                    if (i >= packageNames.size()) {
                        drawable = null;
                    } else {
                        drawable = AppIconHelper.getAppIcon(packageNames.get(i));
                    }
                    appIconViews.get(i).setImageDrawable(drawable);
                    scaleInAnimators.get(i).start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (canceled) {
                    return;
                }
                // sweep back from right to left
                leftSweepAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }
        });

        leftSweepAnimator = AnimationUtils.translateX(mLineImg, deviceWidth + lineWidth, -lineWidth, 2800/2);
        leftSweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        leftSweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftTime = animation.getCurrentPlayTime();
                if (leftTime > 2800/2) {
                    leftTime = 2800/2;
                }
                Log.i("ScanAppLayout", "mLeftTime " + leftTime);
            }
        });
        leftSweepAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                canceled = false;
                mLineImg.setRotationY(180);
                List<String> toBeRemovedPackages = new ArrayList<>();
                for (int i = 0; i < 5; i ++) {
                    // The first empty slot ends the scan and fires onPackagesExhausted once. With
                    // exactly five left nothing fires here, and one more round runs with blank
                    // slots.
                    if (i >= packageNames.size()) {
                        isScanning = false;
                        if(animationListener != null) {
                            animationListener.onPackagesExhausted();
                        }
                        break;
                    } else {
                        toBeRemovedPackages.add(packageNames.get(i));
                    }
                }
                // removeAll drops every entry equal to a taken name, so a duplicate later in the
                // list goes too; all five scale-outs then run even when some slots were blank.
                packageNames.removeAll(toBeRemovedPackages);
                for (int i = 0; i < 5; i ++) {
                    scaleOutAnimators.get(i).start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // leftTime is zeroed for the next round before the canceled check, so it is
                // cleared on a cancel as well.
                leftTime = 0;
                if (canceled) {
                    return;
                }
                if (isScanning) {
                    // sweep again from left to right
                    rightSweepAnimator.start();
                } else {
                    if(animationListener != null) {
                        animationListener.onScanFinished();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }
        });

        appIconViews.add(mOneImg);
        appIconViews.add(mTwoImg);
        appIconViews.add(mThreeImg);
        appIconViews.add(mFourImg);
        appIconViews.add(mFiveImg);

        // Delays step 100 ms from 300 to 700, so the fifth icon finishes its 300 ms pop-in at 1000
        // ms, inside the 1400 ms sweep.
        scaleInAnimators.add(createScaleInAnimator(mOneImg, 300, 300));
        scaleInAnimators.add(createScaleInAnimator(mTwoImg, 300, 400));
        scaleInAnimators.add(createScaleInAnimator(mThreeImg, 300, 500));
        scaleInAnimators.add(createScaleInAnimator(mFourImg, 300, 600));
        scaleInAnimators.add(createScaleInAnimator(mFiveImg, 300, 700));

        // Each icon swells to 1.1 and then shrinks to 0, fifth icon first, with the same 300 to
        // 700 ms delay steps.
        scaleOutAnimators.add(createScaleOutAnimator(mFiveImg, 300, 300));
        scaleOutAnimators.add(createScaleOutAnimator(mFourImg, 300, 400));
        scaleOutAnimators.add(createScaleOutAnimator(mThreeImg, 300, 500));
        scaleOutAnimators.add(createScaleOutAnimator(mTwoImg, 300, 600));
        scaleOutAnimators.add(createScaleOutAnimator(mOneImg, 300, 700));
    }

    public void setPkgList(List<String> pkgList) {
        // Appends to the queue rather than replacing it, so names already queued stay ahead of the
        // new ones.
        packageNames.addAll(pkgList);
    }

    public long getCurrentTime() {
        // Returns 3000 minus both clamped play times; with a finished right sweep at 1400 and a
        // left sweep at 700 ms it gives 3000 - 1400 - 700 = 900, and the lowest it can return is
        // 200.
        return 3000 - rightTime - leftTime;
    }

    private void setScaleView(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    private AnimatorSet createScaleInAnimator(View view, int duration, int startDelay) {
        AnimatorSet scaleInAnimatorSet = new AnimatorSet();

        // Explicit 0 to 1 start values make each pop-in restart from nothing, even if the previous
        // scale-out stopped midway.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);

        scaleInAnimatorSet.setStartDelay(startDelay);
        scaleInAnimatorSet.setDuration(duration);
        scaleInAnimatorSet.setInterpolator(new OvershootInterpolator());
        scaleInAnimatorSet.play(scaleX).with(scaleY);

        return scaleInAnimatorSet;
    }

    private AnimatorSet createScaleOutAnimator(View view, int duration, int startDelay) {
        AnimatorSet scaleOutAnimatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 0f);

        scaleOutAnimatorSet.setStartDelay(startDelay);
        scaleOutAnimatorSet.setDuration(duration);
        scaleOutAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleOutAnimatorSet.play(scaleX).with(scaleY);

        return scaleOutAnimatorSet;
    }
}
