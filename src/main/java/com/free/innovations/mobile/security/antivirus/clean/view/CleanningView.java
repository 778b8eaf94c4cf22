package com.free.innovations.mobile.security.antivirus.clean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fast.android.boostlibrary.util.SizeFormatter;

import java.util.List;

/**
 * Cleaning animation: a ring fills while the size left to clean counts down to zero, then the
 * listener hears that cleaning finished. Each item adds 400 ms to a 1 s base, up to 3 s.
 */
public class CleanningView extends View {

    public interface CleaningListener {
        void onCleaningFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private ValueAnimator animator;
    private float fraction;
    private long totalSize;

    public CleanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12f);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48f);
    }

    public void reset() {
        release();
        fraction = 0;
        invalidate();
    }

    public void startCleaning(final CleaningListener listener, List items, long totalSize) {
        this.totalSize = totalSize;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.min(3000L, 1000L + 400L * items.size()));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onCleaningFinished();
                }
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        ringBounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(ringBounds, -90f, 360f * fraction, false, ringPaint);
        canvas.drawText(SizeFormatter.format((long) (totalSize * (1 - fraction))), getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
