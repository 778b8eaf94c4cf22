package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory boost's loading animation: the memory in use counts up to its percent, then the
 * loading repeats, showing the given apps' icons in turn, until setFinish(true); the listener of
 * startAnim hears when it has ended.
 */
public class MemoryLoadingOreoView extends MemoryBoostingView {

    private static final long CYCLE = 1000;

    private TextView sizeText;
    private TextView unitText;
    private View sizeLayout;
    private int memoryPercent;
    private boolean finish;
    private List<String> packages = new ArrayList<>();
    private ImageView iconView;
    private ValueAnimator animator;

    public MemoryLoadingOreoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size, android.view.Gravity.CENTER));
    }

    @Override
    public void setSizeTxt(TextView sizeTxt) {
        super.setSizeTxt(sizeTxt);
        this.sizeText = sizeTxt;
    }

    @Override
    public void setUnitTxt(TextView unitTxt) {
        super.setUnitTxt(unitTxt);
        this.unitText = unitTxt;
    }

    @Override
    public void setSizeLayout(View sizeLayout) {
        super.setSizeLayout(sizeLayout);
        this.sizeLayout = sizeLayout;
    }

    @Override
    public void setMemoryPercent(int memoryPercent) {
        super.setMemoryPercent(memoryPercent);
        this.memoryPercent = memoryPercent;
    }

    public void setPkgsList(List<String> packages) {
        this.packages = new ArrayList<>(packages);
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void startAnim(final AnimatorListenerAdapter listener) {
        stopAnim();
        if (sizeLayout != null) {
            sizeLayout.setVisibility(VISIBLE);
        }
        if (unitText != null) {
            unitText.setText("%");
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (sizeText != null && animation.getCurrentPlayTime() <= CYCLE) {
                    sizeText.setText(String.valueOf((int) (memoryPercent * animation.getAnimatedFraction())));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private int cycle;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (!packages.isEmpty()) {
                    iconView.setImageDrawable(AppIconHelper.getAppIcon(packages.get(cycle++ % packages.size())));
                }
                if (finish) {
                    animation.end();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sizeText != null) {
                    sizeText.setText(String.valueOf(memoryPercent));
                }
                listener.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
