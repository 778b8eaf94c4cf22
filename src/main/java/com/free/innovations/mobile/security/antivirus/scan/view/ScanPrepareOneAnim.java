/*
 * Draws the top ring of the scan-prepare stack, and only while animType is 1. It strokes two arcs
 * whose sweep is angle minus 180 and fills two wedges whose sweep is angle, where angle is
 * progress × 3.6. ScanPrepareLayout's property animators set progress through setProgress, which
 * redraws. Sizes and colors start from resources and can be overridden by the shared
 * ScanPrepareAnim attributes; onMeasure forces a square and sets the rectangles that onDraw uses.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanPrepareOneAnim extends View{
    /**
     * Values for animType; onDraw draws only for typeActive, so the other three leave the view
     * blank.
     */
    public final int typeIdle = 0;
    public final int typeActive = 1;
    public final int typeDone = 2;
    public final int typeAlt = 3;
    private Paint progressPaint;
    private Paint backgroundPaint;
    public int animType = 0;
    private float progress = 0.0F;
    /**
     * These initializers run after the View constructor, so resources and context are available
     * here; initAttributes may then replace the values.
     */
    private float ringOffset = getResources().getDimension(R.dimen.layout_dimens_24);
    private float progressBarWidth = getResources().getDimension(R.dimen.layout_dimens_6);
    private float backgroundBarWidth = getResources().getDimension(R.dimen.layout_dimens_8);
    private int color = -16777216;
    private int backgroundColor = ContextCompat.getColor(getContext(), R.color.color_D8ffffff);
    /**
     * Not read from attributes; only the wedge paint uses it.
     */
    private int highlightColor = ContextCompat.getColor(getContext(), R.color.color_D8ffffff);
    private RectF arcRect;
    private RectF outerRect;
    private RectF innerRect;

    public ScanPrepareOneAnim(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        arcRect = new RectF();
        outerRect = new RectF();
        innerRect = new RectF();
        // Indices 0, 3, 4, 5 and 6 are positions in R.styleable.ScanPrepareAnim, so
        // reordering that array changes what is read. The array is recycled even if a read throws.
        TypedArray attr = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ScanPrepareAnim, 0, 0);
        try {
            progress = attr.getFloat(0, progress);
            progressBarWidth = attr.getDimension(5,
                    progressBarWidth);
            backgroundBarWidth = attr.getDimension(6,
                    backgroundBarWidth);
            color = attr.getInt(3, color);
            backgroundColor = attr.getInt(4, backgroundColor);
        } finally {
            attr.recycle();
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. This stroke paint takes backgroundColor rather than
        // color, at progressBarWidth.
        progressPaint = new Paint(1);
        progressPaint.setColor(backgroundColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressBarWidth);
        progressPaint.setShadowLayer(10.0F, 2.0F, 5.0F, -65536);
        // No style is set, so it fills, which with useCenter true in onDraw gives solid wedges.
        backgroundPaint = new Paint(1);
        backgroundPaint.setColor(highlightColor);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 50 gives angle 180: the outer sweeps become 0 and the two wedges cover -180 to
        // 0 and 0 to 180, a full disc. Progress 0 gives outer sweeps of -180 and wedges of 0.
        float angle = 360.0F * progress / 100.0F;
        switch (getANIM_TYPE()) {
            case 1:
                canvas.drawArc(arcRect, 0.0F, angle - 180.0F, false, progressPaint);
                canvas.drawArc(arcRect, 180.0F, angle - 180.0F, false, progressPaint);
                canvas.drawArc(innerRect, -180.0F, angle, true, backgroundPaint);
                canvas.drawArc(innerRect, 0.0F, angle, true, backgroundPaint);
                break;
            default:
                break;
        }
    }

    /**
     * The inset is half the wider bar times ten. Bars of 6 and 8 px give 40, so on a 400 px square
     * arcRect spans 40 to 360 and innerRect is inset by ringOffset more on each side.
     */
    protected void onMeasure(int width, int height) {
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), height);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), width);
        int size = Math.min(defaultWidth, defaultHeight);
        setMeasuredDimension(size, size);
        float offset = (progressBarWidth > backgroundBarWidth ? progressBarWidth : backgroundBarWidth) / 2.0F * 10.0F;
        arcRect.set(0.0F + offset, 0.0F + offset, size - offset, size - offset);
        outerRect.set(0.0F + offset, 0.0F + offset, size - offset, size - offset);
        innerRect.set(0.0F + offset + ringOffset, 0.0F + offset + ringOffset, size - offset - ringOffset, size - offset - ringOffset);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float prog) {
        // Clamps only from above, so 150 becomes 100 and negatives pass through unchanged.
        progress = prog <= 100.0F ? prog : 100.0F;
        invalidate();
    }

    public int getANIM_TYPE() {
        return animType;
    }

    /**
     * Does not invalidate; a type change shows on the next redraw, such as the one the next
     * setProgress triggers.
     */
    public void setANIM_TYPE(int ANIM_TYPE) {
        animType = ANIM_TYPE;
    }

    public float getProgressBarWidth() {
        return progressBarWidth;
    }

    public float getBackgroundProgressBarWidth() {
        return backgroundBarWidth;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
