/*
 * Shows package icons in batches of five in a loop. Each batch fades and slides the five icon
 * views in one after another, then moves the container away, snaps it back, and starts the next
 * batch from the listener's end callback. Views are bound in onFinishInflate, so setPkgList must
 * be called after inflation. pkgIndex is shared across the whole loop and is never reset, and the
 * loop stops once fewer than five packages remain from it, so a trailing one to four packages are
 * never shown.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.Logger;

import java.util.List;

public class OneKeyPkgIconView extends LinearLayout {
    @BindView(R.id.ll_scaning_pkg_parcel)
    LinearLayout mScanPkgParcel;
    @BindView(R.id.iv_scaning_pkg_icon_zero)
    ImageView mScanPkgIconZero;
    @BindView(R.id.iv_scaning_pkg_icon_one)
    ImageView mScanPkgIconOne;
    @BindView(R.id.iv_scaning_pkg_icon_two)
    ImageView mScanPkgIconTwo;
    @BindView(R.id.iv_scaning_pkg_icon_three)
    ImageView mScanPkgIconThree;
    @BindView(R.id.iv_scaning_pkg_icon_four)
    ImageView mScanPkgIconFour;


    private ValueAnimator parcelAnimator;

    private ValueAnimator iconZeroAnimator;
    private ValueAnimator iconOneAnimator;
    private ValueAnimator iconTwoAnimator;
    private ValueAnimator iconThreeAnimator;
    private ValueAnimator iconFourAnimator;

    private AnimatorSet animatorSet;

    private List<String> pkgList;

    /**
     * Index of the first package in the next batch; it advances by five at each batch start and is
     * not reset when setPkgList supplies a new list.
     */
    private int pkgIndex = 0;//pkg index

    public OneKeyPkgIconView(Context context) {
        super(context);
    }

    public OneKeyPkgIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }


    /**
     * Stores the list reference and starts the first batch at once, so the views must already be
     * bound.
     */
    public void setPkgList(List<String> pkgList) {
        this.pkgList = pkgList;
        this.startAnimation();

    }
    //Animates the next five package icons and repeats while enough packages remain

    public void startAnimation() {

        // Needs five packages from pkgIndex onward: with 12 packages, batches start at 0 and 5,
        // then the check 12 >= 15 fails and the last two packages are never shown.
        if (null != pkgList && pkgList.size() >= pkgIndex + 5) {

            // time is the step in ms: icon n slides over 300 ms starting at n*300 and fades in
            // over the first 50 ms (300/6); startY1 and startY2 are the offsets passed to
            // AnimationUtils.translateY.
            final int time = 300;
            final int startY1 = 100;
            final int startY2 = 2000;

            animatorSet = new AnimatorSet();

            // Hides all five icons up front, so icons still waiting on their delay are not visible
            // while earlier ones slide in.
            mScanPkgIconZero.setAlpha(0f);

            mScanPkgIconOne.setAlpha(0f);

            mScanPkgIconTwo.setAlpha(0f);

            mScanPkgIconThree.setAlpha(0f);

            mScanPkgIconFour.setAlpha(0f);

            final ObjectAnimator alphaIconZeroAnimation = AnimationUtils.createAlphaAnimator(mScanPkgIconZero, 0f, 1f, time / 6);
            alphaIconZeroAnimation.setStartDelay(0);
            iconZeroAnimator = AnimationUtils.translateY(mScanPkgIconZero, startY1, 0, time);
            iconZeroAnimator.setStartDelay(0);

            final ObjectAnimator alphaIconOneAnimation = AnimationUtils.createAlphaAnimator(mScanPkgIconOne, 0f, 1f, time / 6);
            alphaIconOneAnimation.setStartDelay(time);
            iconOneAnimator = AnimationUtils.translateY(mScanPkgIconOne, startY1, 0, time);
            iconOneAnimator.setStartDelay(0 + time);

            final ObjectAnimator alphaIconTwoAnimation = AnimationUtils.createAlphaAnimator(mScanPkgIconTwo, 0f, 1f, time / 6);
            alphaIconTwoAnimation.setStartDelay(2 * time + 0);
            iconTwoAnimator = AnimationUtils.translateY(mScanPkgIconTwo, startY1, 0, time);
            iconTwoAnimator.setStartDelay(2 * time + 0);

            final ObjectAnimator alphaIconThreeAnimation = AnimationUtils.createAlphaAnimator(mScanPkgIconThree, 0f, 1f, time / 6);
            alphaIconThreeAnimation.setStartDelay(3 * time + 0);
            iconThreeAnimator = AnimationUtils.translateY(mScanPkgIconThree, startY1, 0, time);
            iconThreeAnimator.setStartDelay(3 * time + 0);

            final ObjectAnimator alphaIconFourAnimation = AnimationUtils.createAlphaAnimator(mScanPkgIconFour, 0f, 1f, time / 6);
            alphaIconFourAnimation.setStartDelay(4 * time + 0);
            iconFourAnimator = AnimationUtils.translateY(mScanPkgIconFour, startY1, 0, time);
            iconFourAnimator.setStartDelay(4 * time + 0);

            // The container moves from 0 to 2000 over 800 ms, starting at 1500 ms, just as the
            // fifth icon's 1200–1500 ms slide ends; each batch therefore lasts 2300 ms.
            parcelAnimator = AnimationUtils.translateY(mScanPkgParcel, 0f, startY2, 800);
            parcelAnimator.setStartDelay(time * 5 + 0);

            // All eleven animators start together; their individual start delays produce the
            // stagger.
            animatorSet.playTogether(iconZeroAnimator, iconOneAnimator,
                    iconTwoAnimator, iconThreeAnimator, iconFourAnimator,
                    parcelAnimator, alphaIconZeroAnimation, alphaIconOneAnimation,
                    alphaIconTwoAnimation, alphaIconThreeAnimation, alphaIconFourAnimation);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Icons are loaded in the start callback, so slots pkgIndex through pkgIndex+4
                    // are read before the index advances; the size check in startAnimation
                    // guarantees these five entries exist.
                    setZeroImageDrawable(loadIconDrawable(pkgList.get(pkgIndex)));
                    setOneImageDrawable(loadIconDrawable(pkgList.get(pkgIndex + 1)));
                    setTwoImageDrawable(loadIconDrawable(pkgList.get(pkgIndex + 2)));
                    setThreeImageDrawable(loadIconDrawable(pkgList.get(pkgIndex + 3)));
                    setFourImageDrawable(loadIconDrawable(pkgList.get(pkgIndex + 4)));
                    pkgIndex = pkgIndex + 5;

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // A 1 ms animation returns the container from 2000 to 0, so the next batch
                    // appears in place.
                    AnimationUtils.translateY(mScanPkgParcel, startY2, 0, 1).start();
                    // Recursing through the listener forms the loop, which ends only when the size
                    // check fails.
                    startAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();

        } else {
            // Reached when the list is null or fewer than five packages remain; apart from this
            // log line, nothing else happens.
            Logger.debug("noodles", "startIconAnimator + NULL");
        }

    }

    public Drawable loadIconDrawable(String pkgName) {
        return AppIconHelper.getAppIcon(pkgName);
    }

    public void setZeroImageDrawable(Drawable drawable) {
        mScanPkgIconZero.setImageDrawable(drawable);
    }

    public void setOneImageDrawable(Drawable drawable) {
        mScanPkgIconOne.setImageDrawable(drawable);
    }

    public void setTwoImageDrawable(Drawable drawable) {
        mScanPkgIconTwo.setImageDrawable(drawable);
    }

    public void setThreeImageDrawable(Drawable drawable) {
        mScanPkgIconThree.setImageDrawable(drawable);
    }

    public void setFourImageDrawable(Drawable drawable) {
        mScanPkgIconFour.setImageDrawable(drawable);
    }

}
