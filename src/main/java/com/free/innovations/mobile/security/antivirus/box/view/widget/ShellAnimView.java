/*
 * Draws a filled half-disc, either the left or the right half of a circle whose diameter is an
 * eighth of the screen width, into a view half that wide. The side comes from a styleable
 * attribute read when the view is inflated. onMeasure reports the half-width size, and onDraw
 * chooses the arc from the side, recomputing its bounds on each frame. setMPaintColor recolors and
 * redraws.
 */
package com.free.innovations.mobile.security.antivirus.box.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.box.view.anim.AnimResources;

public class ShellAnimView extends View {
    public int mPaintColor;
    private Paint mPaint;
    private Context mContext;
    private DisplayMetrics mMetrics;

    private float mHeight = 50;
    private float mWidth = 50;
    private float mHalfWidth = 0;
    private float mHalfHeight = 0;
    private float mLeft = 0;
    private float mTop = 0;
    private float mRight = 0;
    private float mBottom = 0;

    private RectF mRect;

    /**
     * mSide is compared against these two tags. The LEFT default applies only to the one-argument
     * constructor, which also keeps the 50 px size.
     */
    private final String mLeftTag = "LEFT";
    private final String mRightTag = "RIGHT";
    private String mSide = mLeftTag;

    public ShellAnimView(Context context) {
        super(context);
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public ShellAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        readAttributes(context, attrs);
    }

    public ShellAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (mContext != null) {
            mMetrics = new DisplayMetrics();
            mMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
            mWidth = mMetrics.widthPixels / 8;
            mHeight = mWidth;
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.shell_view);
        // Reads index 0 of shell_view. A missing attribute yields null, which is drawn as the left
        // half through the final branch.
        mSide = attributes.getString(0);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaintColor = getResources().getColor(AnimResources.colorIds[0]);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast binds before the division, so on a 1080 px screen an mWidth of 135 gives a
        // 67×135 px view.
        setMeasuredDimension((int) mWidth / 2, (int) mHeight);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mHalfHeight = mHeight / 2;

        mHalfWidth = mWidth / 2;

        mLeft = 0;
        mTop = 0;
        mRight = mHalfWidth + mHalfWidth;
        mBottom = mHalfHeight + mHalfHeight;
        mPaint.setColor(mPaintColor);

        // The left half is drawn inside the view; the right half is shifted so only its right side shows.
        if (mLeftTag.equals(mSide)) {
            mLeft = 0;
            mTop = 0;
            mRight = mHalfWidth * 2;
            mBottom = mHalfHeight * 2;
            mRect = new RectF(mLeft, mTop, mRight, mBottom);
            // Sweeping 180 degrees clockwise from 90 (bottom) through the left edge to 270 (top),
            // with the center included, fills the circle's left half, from x 0 to mHalfWidth.
            canvas.drawArc(mRect, 90, 180, true, mPaint);
        } else if (mRightTag.equals(mSide)) {
            // Bounds from -mHalfWidth to mHalfWidth put the circle's center at x 0; with a width
            // of 135 px they run from -67.5 to 67.5.
            mLeft = -mHalfWidth;
            mTop = 0;
            mRight = mHalfWidth;
            mBottom = mHalfHeight * 2;
            mRect = new RectF(mLeft, mTop, mRight, mBottom);
            // Sweeping clockwise from 270 (top) to 90 (bottom) fills the right half, which now
            // lies between x 0 and mHalfWidth.
            canvas.drawArc(mRect, 270, 180, true, mPaint);
        } else {
            mLeft = 0;
            mTop = 0;
            mRight = mHalfWidth + mHalfWidth;
            mBottom = mHalfHeight + mHalfHeight;
            mRect = new RectF(mLeft, mTop, mRight, mBottom);
            mHalfWidth = mWidth / 2;
            canvas.drawArc(mRect, 90, 180, true, mPaint);
        }
    }

    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }
}
