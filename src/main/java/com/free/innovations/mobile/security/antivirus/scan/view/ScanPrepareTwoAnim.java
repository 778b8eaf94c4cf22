/*
 * Draws the lower ring of the scan-prepare stack, and only while animType is 1. On an inner and an
 * outer rectangle it strokes two arcs starting at -180 and 0 degrees, each sweeping progress ×
 * 3.6. ScanPrepareLayout's property animators set progress through setProgress, which redraws.
 * Defaults come from resources and parsed colors and can be overridden by the ScanPrepareAnim
 * attributes; onMeasure forces a square and insets both rectangles.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanPrepareTwoAnim extends View{
    /**
     * onDraw draws only for typeActive, so typeIdle leaves the view blank.
     */
    public final int typeIdle = 0;
    public final int typeActive = 1;
    private Paint progressPaint;
    private Paint bgPaint;
    private float shadowScale;
    public int animType = 0;
    private float progress = 0.0F;
    /**
     * These initializers run after the View constructor, so getResources works here;
     * initAttributes may override the values.
     */
    private float ringOffset = getResources().getDimension(R.dimen.layout_dimens_14);
    private float progressBarWidth = getResources().getDimension(R.dimen.layout_dimens_1);
    private float backgroundBarWidth = getResources().getDimension(R.dimen.layout_dimens_8);
    private float padding = getResources().getDimension(R.dimen.layout_dimens_20);
    private int color = -16777216;
    private int bgColorLight = Color.parseColor("#73ffffff");
    private int backgroundColor = Color.parseColor("#3b3b3b");
    private RectF arcRect;
    private RectF innerRect;

    public ScanPrepareTwoAnim(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        shadowScale = 2.0F;
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        arcRect = new RectF();
        innerRect = new RectF();
        TypedArray attr = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.ScanPrepareAnim, 0, 0);
        try {
            progress = attr.getFloat(0, progress);
            progressBarWidth = attr.getDimension(5, progressBarWidth);
            backgroundBarWidth = attr.getDimension(6, backgroundBarWidth);
            color = attr.getInt(3, color);
            backgroundColor = attr.getInt(4, backgroundColor);
        } finally {
            attr.recycle();
        }
        // The outer arcs use bgColorLight at progressBarWidth, and the inner arcs use
        // backgroundColor at backgroundBarWidth. Flag 1 enables anti-aliasing.
        bgPaint = new Paint(1);
        bgPaint.setColor(bgColorLight);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(progressBarWidth);
        bgPaint.setShadowLayer(10.0F, 2.0F, 5.0F, -65536);
        progressPaint = new Paint(1);
        progressPaint.setColor(backgroundColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(backgroundBarWidth);
        progressPaint.setShadowLayer(10.0F, 2.0F, 5.0F, -65536);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 25 gives 90, two quarter arcs per rectangle; progress 50 gives 180, two halves
        // that close each ring.
        float angle = 360.0F * progress / 100.0F;
        switch (getANIM_TYPE()) {
            case 1:
                canvas.drawArc(innerRect, -180.0F, angle, false, progressPaint);
                canvas.drawArc(innerRect, -180.0F + 180.0F, angle, false, progressPaint);
                canvas.drawArc(arcRect, -180.0F, angle, false, bgPaint);
                canvas.drawArc(arcRect, 0.0F, angle, false, bgPaint);
                break;
            default:
                break;
        }
    }

    /**
     * The inset is half the wider bar, without the top ring's factor of ten, plus padding. Bars of
     * 1 and 8 px give 4, so arcRect spans 4 + padding to size - 4 - padding, and innerRect adds
     * ringOffset on each side.
     */
    protected void onMeasure(int width, int height) {
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), height);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), width);
        int size = Math.min(defaultWidth, defaultHeight);
        setMeasuredDimension(size, size);

        float offset = 0.0F + (progressBarWidth > backgroundBarWidth ? progressBarWidth : backgroundBarWidth) / 2.0F;
        arcRect.set(offset + padding, offset + padding, size - offset - padding, size - offset - padding);
        innerRect.set(offset + ringOffset + padding, offset + ringOffset + padding, size - offset - ringOffset - padding, size - offset - ringOffset - padding);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float prog) {
        // Clamps only from above; negative values pass through.
        progress = prog <= 100.0F ? prog : 100.0F;
        invalidate();
    }

    public int getANIM_TYPE() {
        return animType;
    }

    /**
     * Does not invalidate; the new type shows on the next redraw.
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
