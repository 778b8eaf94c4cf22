/*
 * A square view that, in ANIM_SWEEP mode, draws a ring of short tick arcs whose count follows
 * progress from 0 to 100; in ANIM_NONE mode it draws nothing. Ticks grow from the 9 o'clock and 3
 * o'clock points at once, with both halves advancing clockwise. onMeasure sizes the view and the
 * arc rectangle, and setProgress clamps the value and redraws. setANIM_TYPE only stores the mode,
 * so a change appears only at the next redraw.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanPrepareInnerCircleViewAndAnim extends View {
    private RectF bounds;
    private RectF arcRect;
    private Paint arcPaint;
    /**
     * These are instance fields, yet onDraw can use them as case labels, because a final field
     * initialised with a constant is a constant variable.
     */
    public final int ANIM_NONE = 0;
    public final int ANIM_SWEEP = 1;
    public int animType = ANIM_NONE;
    private float progress = 0.0f;
    private float arcOffset = 0.0f;
    private float progressBarWidth;
    private float backgroundProgressBarWidth;
    private float padding = 0.0f;
    private int color = Color.BLACK;
    private int backgroundColor;
    private float sweepStep;

    public ScanPrepareInnerCircleViewAndAnim(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.progressBarWidth = getResources().getDimension(R.dimen.layout_dimens_2);
        this.backgroundProgressBarWidth = getResources().getDimension(R.dimen.layout_dimens_8);
        this.backgroundColor = getResources().getColor(R.color.color_66ffffff);
        this.sweepStep = 3.0f;
        initPaints(context);
    }

    private void initPaints(Context context) {
        bounds = new RectF();
        arcRect = new RectF();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Ticks are drawn with the background colour and the wider background stroke, not with
        // color or progressBarWidth.
        arcPaint.setColor(this.backgroundColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(this.backgroundProgressBarWidth);
        arcPaint.setShadowLayer(10.0f, 2.0f, 5.0f, Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: progress 50 gives 180 degrees.
        float angle = 360.0f * progress / 100;

        float startAngle = -180;
        switch (getANIM_TYPE()) {
            case ANIM_NONE:
                break;
            case ANIM_SWEEP:
                // One tick pair per 3 degrees, matching sweepStep. Progress 100 gives 60 pairs: one
                // half runs from 9 o'clock and the other from 3 o'clock, 180 degrees each, so
                // together they close the ring.
                final float safeAngle = angle / 2.0f / sweepStep;
                // The float bound rounds fractional counts up. Progress 50 gives 180 / 2 / 3 = 30
                // pairs, each half covering 90 degrees. Progress 1 gives 0.6, so one pair is
                // drawn. Negative progress gives a negative bound, and no ticks are drawn.
                for (int i = 0; i < safeAngle; i++) {
                    // Each tick spans 0.5 degrees, drawn without the centre, so it shows as a
                    // short segment as thick as the stroke.
                    canvas.drawArc(arcRect, startAngle, 0.5f, false, arcPaint);
                    canvas.drawArc(arcRect, startAngle + 180, 0.5f, false, arcPaint);
                    startAngle += sweepStep;
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the suggested minimum
        // for UNSPECIFIED. The smaller side then sets a square.
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);

        float max = Math.max(progressBarWidth, backgroundProgressBarWidth);
        float xScale = 0;
        float yScale = 0;

        // Both rectangles are inset by half the thicker stroke, because a stroke is centred on its
        // path. Example: size 200 with max 8 gives 4, 4, 196, 196. With padding, arcOffset and the
        // scales all 0, the two rectangles are equal, and they stay empty until the first measure.
        bounds.set(max / 2 + xScale + padding, max / 2 + yScale + padding, size - max / 2 - padding, size - max / 2 - padding);
        arcRect.set(max / 2 + xScale + arcOffset + padding, max / 2 + yScale + arcOffset + padding, size - max / 2 - arcOffset - padding, size - max / 2 - arcOffset - padding);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Values above 100, and NaN, fail the test and become 100. Values below 0 pass unchanged.
        this.progress = !(progress <= 100) ? 100 : progress;
        invalidate();
    }

    public int getANIM_TYPE() {
        return animType;
    }

    /**
     * Any int is stored. Values other than the two constants fall to the default branch and draw
     * nothing, and no redraw is requested here.
     */
    public void setANIM_TYPE(int ANIM_TYPE) {
        this.animType = ANIM_TYPE;
    }

    public float getProgressBarWidth() {
        return progressBarWidth;
    }

    public float getBackgroundProgressBarWidth() {
        return backgroundProgressBarWidth;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
