/*
 * A ConstraintLayout holding three matching rows, each made of a container, a label, a spinning
 * progress indicator and an icon. When inflation finishes, it binds the child views and puts every
 * row into a hidden starting state: the container is shifted down and transparent, the spinner is
 * gone and the icon is scaled to zero. It then builds per-row animators that slide the container
 * in or out, fade the spinner, and pop the icon to full size. Callers fill each row's content
 * through the setOne/Two/Three text and image setters.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SweepGradient;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;
import com.free.innovations.mobile.security.antivirus.view.drawable.SweepGradientDrawable;

public class ScanItemLayout extends ConstraintLayout {
    /**
     * Twelve views, four per row, which ButterKnife.bind in initAnimators fills by id. They stay
     * null until onFinishInflate has run, so nothing may touch them from the constructors.
     */
    @BindView(R.id.scan_item_one_layout)
    RelativeLayout mOneLayout;
    @BindView(R.id.scan_item_two_layout)
    RelativeLayout mTwoLayout;
    @BindView(R.id.scan_item_three_layout)
    RelativeLayout mThreeLayout;
    @BindView(R.id.scan_item_one_tv)
    TextView mOneTv;
    @BindView(R.id.scan_item_two_tv)
    TextView mTwoTv;
    @BindView(R.id.scan_item_three_tv)
    TextView mThreeTv;
    @BindView(R.id.scan_item_one_pb)
    SpinKitView mOnePb;
    @BindView(R.id.scan_item_two_pb)
    SpinKitView mTwoPb;
    @BindView(R.id.scan_item_three_pb)
    SpinKitView mThreePb;
    @BindView(R.id.scan_item_one_img)
    ImageView mOneImg;
    @BindView(R.id.scan_item_two_img)
    ImageView mTwoImg;
    @BindView(R.id.scan_item_three_img)
    ImageView mThreeImg;

    /**
     * Per-row animators that initAnimators creates once. They are null until inflation finishes,
     * and no shown method starts them.
     */
    private ObjectAnimator oneLayoutInAnim;
    private ObjectAnimator oneLayoutOutAnim;
    private ObjectAnimator onePbAnim;
    private AnimatorSet oneImgAnimSet;

    private ObjectAnimator twoLayoutInAnim;
    private ObjectAnimator twoLayoutOutAnim;
    private ObjectAnimator twoPbAnim;
    private AnimatorSet twoImgAnimSet;

    private ObjectAnimator threeLayoutInAnim;
    private ObjectAnimator threeLayoutOutAnim;
    private ObjectAnimator threePbAnim;
    private AnimatorSet threeImgAnimSet;

    public ScanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ScanItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initAnimators();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initAnimators() {
        // Binding must come first, because every following line dereferences the bound fields. The
        // binding throws if any of the twelve ids is missing from the inflated children.
        ButterKnife.bind(this);

        // getDimension returns a float pixel size, and the cast drops the fraction. The resulting
        // offset is used both for the hidden starting position and as the travel of the in and out
        // animators.
        int translateY = (int) getContext().getResources().getDimension(R.dimen.layout_dimens_15);
        SweepGradientDrawable oneSweepGradientDrawable = new SweepGradientDrawable();
        oneSweepGradientDrawable.setDuration(600L);
        // The three stops are the same grey, with alpha rising from none through half to full. The
        // null positions array spaces the stops evenly around the sweep.
        oneSweepGradientDrawable.setShader(new SweepGradient(0, 0, new int[]{0x008A8A8A, 0x808A8A8A, 0xFF8A8A8A}, null));
        mOneImg.setScaleX(0);
        mOneImg.setScaleY(0);
        mOnePb.setVisibility(View.GONE);
        // Each spinner gets its own drawable instance, since a Drawable keeps a single callback
        // and a single set of bounds.
        mOnePb.setIndeterminateDrawable(oneSweepGradientDrawable);
        // setY places the row at y = translateY pixels in its parent, and alpha 0 hides it.
        mOneLayout.setY(translateY);
        mOneLayout.setAlpha(0.0f);

        SweepGradientDrawable twoSweepGradientDrawable = new SweepGradientDrawable();
        twoSweepGradientDrawable.setDuration(600L);
        twoSweepGradientDrawable.setShader(new SweepGradient(0, 0, new int[]{0x008A8A8A, 0x808A8A8A, 0xFF8A8A8A}, null));
        mTwoImg.setScaleX(0);
        mTwoImg.setScaleY(0);
        mTwoPb.setVisibility(View.GONE);
        mTwoPb.setIndeterminateDrawable(twoSweepGradientDrawable);
        mTwoLayout.setY(translateY);
        mTwoLayout.setAlpha(0.0f);

        SweepGradientDrawable threeSweepGradientDrawable = new SweepGradientDrawable();
        threeSweepGradientDrawable.setDuration(600L);
        threeSweepGradientDrawable.setShader(new SweepGradient(0, 0, new int[]{0x008A8A8A, 0x808A8A8A, 0xFF8A8A8A}, null));
        mThreeImg.setScaleX(0);
        mThreeImg.setScaleY(0);
        mThreePb.setVisibility(View.GONE);
        mThreePb.setIndeterminateDrawable(threeSweepGradientDrawable);
        mThreeLayout.setY(translateY);
        mThreeLayout.setAlpha(0.0f);
        //第一个layout内容动画
        oneLayoutInAnim = AnimationUtils.createTranslateAlphaAnimator(mOneLayout, 200, 0,
                translateY, 0, 0, 1);
        // The out animator swaps the in animator's value pairs: 0 to -translateY instead of
        // translateY to 0, and 1 to 0 instead of 0 to 1.
        oneLayoutOutAnim = AnimationUtils.createTranslateAlphaAnimator(mOneLayout, 200, 0,
                0, -translateY, 1, 0);
        onePbAnim = AnimationUtils.createAlphaAnimator(mOnePb, 1, 0, 200);
        oneImgAnimSet = createScaleAnimSet(mOneImg, 200, 0);

        //第二个layout内容动画
        twoLayoutInAnim = AnimationUtils.createTranslateAlphaAnimator(mTwoLayout, 200, 100,
                translateY, 0, 0, 1);
        // Row two repeats row one's pair with 100 as the third argument, and row three uses 200,
        // so the three rows differ only in that value.
        twoLayoutOutAnim = AnimationUtils.createTranslateAlphaAnimator(mTwoLayout, 200, 100,
                0, -translateY, 1, 0);
        twoPbAnim = AnimationUtils.createAlphaAnimator(mTwoPb, 1, 0, 200);
        twoImgAnimSet = createScaleAnimSet(mTwoImg, 200, 0);

        //第三个layout内容动画
        threeLayoutInAnim = AnimationUtils.createTranslateAlphaAnimator(mThreeLayout, 200, 200,
                translateY, 0, 0, 1);
        threeLayoutOutAnim = AnimationUtils.createTranslateAlphaAnimator(mThreeLayout, 200, 200,
                0, -translateY, 1, 0);
        threePbAnim = AnimationUtils.createAlphaAnimator(mThreePb, 1, 0, 200);
        threeImgAnimSet = createScaleAnimSet(mThreeImg, 200, 0);
    }

    /**
     * These setters change content only; they neither start nor reset any of the row animators.
     */
    public void setOneText(String text) {
        mOneTv.setText(text);
    }

    public void setOneImg(int resId) {
        mOneImg.setImageResource(resId);
    }

    public void setTwoText(String text) {
        mTwoTv.setText(text);
    }

    public void setTwoImg(int resId) {
        mTwoImg.setImageResource(resId);
    }

    public void setThreeText(String text) {
        mThreeTv.setText(text);
    }

    public void setThreeImg(int resId) {
        mThreeImg.setImageResource(resId);
    }

    /**
     * The set scales both axes from 0 to 1 together over duration ms, after startDelay ms. Because
     * of the OvershootInterpolator, the icon briefly grows past full size before settling at 1.
     * Each of the three callers passes a delay of 0.
     */
    private AnimatorSet createScaleAnimSet(View view, int duration, int startDelay) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        set.setStartDelay(startDelay);
        set.setDuration(duration);
        set.setInterpolator(new OvershootInterpolator());
        set.play(scaleX).with(scaleY);
        return set;
    }
}
