/*
 * Draws one filled, antialiased circle whose size comes from the screen width, not from layout.
 * The diameter is fixed when the view is built, and onMeasure reports that square size. onDraw
 * fills a circle touching all four edges in mPaintColor, and setMPaintColor changes the color and
 * forces a redraw.
 */
package com.free.innovations.mobile.security.antivirus.box.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.box.view.anim.AnimResources;

public class CircleAnimView extends View {
    public int mPaintColor;
    private Paint mPaint;
    private Context mContext;
    private DisplayMetrics mMetrics;

    private float mHeight = 50;
    private float mWidth = 50;
    private float mCenterX = 0;
    private float mCenterY = 0;
    private float mRadius = 0;

    public CircleAnimView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CircleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CircleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        if (mContext != null) {
            mMetrics = new DisplayMetrics();
            mMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
            // Uses integer division of the pixel width, so a 1080 px wide screen gives 135, making
            // the view 135×135 px with a radius of 67.5.
            mWidth = mMetrics.widthPixels / 8;
            mHeight = mWidth;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaintColor = getResources().getColor(AnimResources.colorIds[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size the parent's measure specs allowed, so layout params cannot
        // resize the circle.
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
        mRadius = mWidth / 2;

        mPaint.setColor(mPaintColor);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
    }

    /**
     * The get/set pair exposes the color as a property named MPaintColor; the setter's invalidate
     * schedules onDraw with the new color.
     */
    public int getMPaintColor() {
        return mPaintColor;
    }

    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }
}
