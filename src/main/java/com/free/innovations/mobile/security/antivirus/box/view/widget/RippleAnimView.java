/*
 * Draws an outlined oval whose radii, color and stroke width can be changed through setters, each
 * of which invalidates so the next frame redraws. Unlike the other widgets, it takes its size from
 * the measure specs, and onDraw places the oval relative to that size on every frame.
 */
package com.free.innovations.mobile.security.antivirus.box.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.box.view.anim.AnimResources;

public class RippleAnimView extends View {

    public int mPaintColor;
    private Paint mPaint;
    private Context mContext;
    private DisplayMetrics mMetrics;

    private float mHeight = 50;
    private float mWidth = 50;
    private float mCenterX = 0;
    private float mCenterY = 0;
    private float mRippleRadiusX = 25;
    private float mRippleRadiusY = 10;
    private float mLeft = 0;
    private float mTop = 0;
    private float mRight = 0;
    private float mBottom = 0;
    private float mStrokeWidth = 2;

    public RippleAnimView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RippleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RippleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        if (mContext != null) {
            mMetrics = new DisplayMetrics();
            mMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
            mStrokeWidth = mMetrics.density;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // A new view starts with a 2 px stroke, whatever the display density.
        mStrokeWidth = 2;
        mPaintColor = getResources().getColor(AnimResources.colorIds[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the spec mode, so the view takes exactly the size value the parent passed.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mCenterX = mWidth / 2;
        // The reference point sits 50 px below the view's middle, in raw pixels not scaled by
        // density.
        mCenterY = mHeight / 2 + 50;

        mLeft = mCenterX - mRippleRadiusX;
        // The top lies half a vertical radius above the center and the bottom one and a half below
        // it, so the oval is 2×mRippleRadiusY tall. For a 300×200 view with the defaults 25 and
        // 10, the rect is (125, 145, 175, 165).
        mTop = mCenterY - mRippleRadiusY * 0.5f;
        mRight = mCenterX + mRippleRadiusX;
        mBottom = mCenterY + mRippleRadiusY * 1.5f;

        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mPaintColor);
        // Only the outline is painted because the paint style is STROKE, and the stroke straddles
        // the rect's edge.
        canvas.drawOval(new RectF(mLeft, mTop, mRight, mBottom), mPaint);
    }

    public float getMRippleRadiusX() {
        return mRippleRadiusX;
    }

    public void setMRippleRadiusX(float mRippleRadiusX) {
        this.mRippleRadiusX = mRippleRadiusX;
        invalidate();
    }

    public float getMRippleRadiusY() {
        return mRippleRadiusY;
    }

    /**
     * Because the vertical extent is lopsided, growing this radius moves the bottom edge down
     * three times as far as it moves the top edge up.
     */
    public void setMRippleRadiusY(float mRippleRadiusY) {
        this.mRippleRadiusY = mRippleRadiusY;
        invalidate();
    }

    public int getMPaintColor() {
        return mPaintColor;
    }

    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }

    public float getMStrokeWidth() {
        return mStrokeWidth;
    }

    public void setMStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        invalidate();
    }

}
