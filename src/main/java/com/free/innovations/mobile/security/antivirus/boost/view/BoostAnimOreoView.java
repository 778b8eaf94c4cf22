package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The memory boost's boosting animation: the memory in use counts down from its percent to the
 * target percent.
 */
public class BoostAnimOreoView extends MemoryBoostingView {

    private TextView sizeText;
    private int memoryPercent;
    private int targetPercent;
    private ValueAnimator animator;

    public BoostAnimOreoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSizeTxt(TextView sizeTxt) {
        super.setSizeTxt(sizeTxt);
        this.sizeText = sizeTxt;
    }

    @Override
    public void setMemoryPercent(int memoryPercent) {
        super.setMemoryPercent(memoryPercent);
        this.memoryPercent = memoryPercent;
    }

    @Override
    public void setTargetPercent(int targetPercent) {
        super.setTargetPercent(targetPercent);
        this.targetPercent = targetPercent;
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofInt(memoryPercent, targetPercent);
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (sizeText != null) {
                    sizeText.setText(String.valueOf(animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
