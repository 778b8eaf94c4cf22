package com.free.innovations.mobile.security.antivirus.privates.view;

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

/**
 * The "moving into the vault" loader over the gallery: a ring fills once per start (longer for
 * more photos) around the number of photos on the way, and fades out on finish.
 */
public class PrivatePhotoMoveLoading extends View {

    private static final long DURATION_PER_PHOTO = 300;
    private static final long MAX_DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float progress;
    private int count;
    private boolean moving;

    public PrivatePhotoMoveLoading(Context context) {
        super(context);
    }

    public PrivatePhotoMoveLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** From start until finish has faded it out. */
    public boolean isMoving() {
        return moving;
    }

    public void start(int count, Animator.AnimatorListener listener) {
        cancel();
        this.count = count;
        moving = true;
        setAlpha(1f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.min(MAX_DURATION, DURATION_PER_PHOTO * Math.max(1, count)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    public void finish(final Animator.AnimatorListener listener) {
        cancel();
        moving = true;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moving = false;
                setVisibility(GONE);
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    public void cancel() {
        moving = false;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8f);
        paint.setColor(Color.rgb(76, 175, 80));
        arcRect.set(cx - size, cy - size, cx + size, cy + size);
        canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(count), cx, cy + size * 0.3f, paint);
    }
}
