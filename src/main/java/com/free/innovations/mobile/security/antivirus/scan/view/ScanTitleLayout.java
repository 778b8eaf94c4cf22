/*
 * Holds three title TextViews and, after inflation, binds them, hides them and builds enter and
 * exit animators for them.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;

public class ScanTitleLayout extends ConstraintLayout {

    @BindView(R.id.scan_title_one_tv)
    TextView mOneTv;
    @BindView(R.id.scan_title_two_tv)
    TextView mTwoTv;
    @BindView(R.id.scan_title_three_tv)
    TextView mThreeTv;

    private ObjectAnimator oneEnterAnim;
    private ObjectAnimator oneExitAnim;

    private ObjectAnimator twoEnterAnim;
    private ObjectAnimator twoExitAnim;

    private ObjectAnimator threeEnterAnim;

    public ScanTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ScanTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits until this point because the child views exist only after inflation.
     */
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
        ButterKnife.bind(this);
        int translationLen = (int) getContext().getResources().getDimension(R.dimen.layout_dimens_15);

        // setY puts each title translationLen from the parent's top with alpha 0, matching the
        // start values of the enter animators, so the titles begin hidden.
        mOneTv.setY(translationLen);
        mOneTv.setAlpha(0.F);
        mTwoTv.setY(translationLen);
        mTwoTv.setAlpha(0.F);
        mThreeTv.setY(translationLen);
        mThreeTv.setAlpha(0.F);

        // Enter animators go from translationLen to 0 and from alpha 0 to 1; exit animators go
        // from 0 to -translationLen and from 1 to 0. The second and third enters pass 200 where
        // the others pass 0.
        oneEnterAnim = AnimationUtils.createTranslateAlphaAnimator(mOneTv, 200, 0,
                translationLen, 0.F, 0.F, 1.F);

        oneExitAnim = AnimationUtils.createTranslateAlphaAnimator(mOneTv, 200, 0,
                0.F, -translationLen, 1.F, 0.F);

        twoEnterAnim = AnimationUtils.createTranslateAlphaAnimator(mTwoTv, 200, 200,
                translationLen, 0.F, 0.F, 1.F);

        twoExitAnim = AnimationUtils.createTranslateAlphaAnimator(mTwoTv, 200, 0,
                0.F, -translationLen, 1.F, 0.F);

        threeEnterAnim = AnimationUtils.createTranslateAlphaAnimator(mThreeTv, 200, 200,
                translationLen, 0.F, 0.F, 1.F);
    }


}
