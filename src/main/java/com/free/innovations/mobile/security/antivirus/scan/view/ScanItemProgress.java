package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

/**
 * Ring progress view. It draws an arc clockwise from 12 o'clock, an optional background circle and
 * an optional thumb at the arc's end.
 */
public class ScanItemProgress extends View {
    //最大百分比
    private int max = 100;
    //当前百分比
    private float progress = 0;
    private Paint arcPaint = new Paint();
    private Paint thumbPaint = new Paint();
    private RectF arcRect = new RectF();

    private int bgColor = Color.parseColor("#3effffff");// 外粗浅底色
    private int primaryColor = Color.parseColor("#ffffff");// 主色
    private int thumbColor = ContextCompat.getColor(DroidApplication.getAppContext(), R.color.common_safe_scan_item_color);// 滑块色
    /**
     * Ring stroke width in pixels, converted from 3 dp.
     */
    private float circleWidth = DensityUtils.dpToPx(getContext(), 3);// 大圈宽度

    private boolean thumbEnabled = true;// 圆圈是否启用，默认开启

    private boolean showBg = false;

    public ScanItemProgress(Context context) {
        this(context, null);
    }

    public ScanItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isThumbEnabled() {
        return thumbEnabled;
    }

    public void setThumbEnabled(boolean isThumbEnabled) {
        this.thumbEnabled = isThumbEnabled;
    }

    public int getMax() {
        return max;
    }

    /**
     * 外界传入的值不可能小于0
     *
     * @param max Max of progress, if set to less than 0, then set to 0
     */
    public void setMax(int max) {
        // Negative values are clamped to 0.
        this.max = max < 0 ? 0 : max;
    }

    /**
     * Setter of progress; redraws only when the value changes.
     *
     * @param progress The progress to set
     */
    public void setProgressImmediately(float progress) {
        // Only this setter and setThumbColor redraw. Other setters take effect on the next redraw.
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置背景
     *
     * @param color 背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // This overrides View's method but changes only the ring's background colour, not the view
        // background.
        this.bgColor = color;
    }

    /**
     * primary color of progress
     *
     * @param color primary color of progress
     */
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    /**
     * width of progress
     *
     * @param width width of progress
     */
    public void setCircleWidth(float width) {
        circleWidth = width;
    }

    /**
     * thumb color of progress
     *
     * @param color thumb color of progress
     */
    public void setThumbColor(int color) {
        this.thumbColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius;

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        radius = cx < cy ? cx : cy;

        // 适配外环宽
        float newCircleWidth = circleWidth / 2 * 1.5f;
        radius = (int) (radius - newCircleWidth);

        arcPaint.setColor(bgColor);
        arcPaint.setDither(true);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(circleWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        if (showBg) {
            // The background circle is inset by a further newCircleWidth, e.g. 33 - 6.75 = 26.25.
            canvas.drawCircle(cx, cy, radius - newCircleWidth, arcPaint);
        }

        // cos(0) is 1 and sin(0) is 0, so the thumb's base point is (cx, cy - radius + n), e.g. (50,
        // 13.75). The rotation below carries it to the arc's end.
        float thumbx = (float) (cx + radius * Math.sin(0));
        float thumby = (float) (cy - radius * Math.cos(0) + newCircleWidth);

        arcPaint.setColor(primaryColor);

        // The arc's square is inset by newCircleWidth on every side. With the numbers above it
        // spans left 23.75 to right 76.25 and top 13.75 to bottom 66.25.
        arcRect.top = cy - radius + newCircleWidth;
        arcRect.bottom = cy + radius - newCircleWidth;
        arcRect.left = cx - radius + newCircleWidth;
        arcRect.right = radius + cx - newCircleWidth;
        canvas
                .drawArc(arcRect, -90, getRateOfProgress() * 360, false,
                        arcPaint);

        // Saves the matrix so the thumb's rotation can be undone with restore.
        canvas.save();

        if (isThumbEnabled()) {
            // Rotating by the same angle as the arc sweep keeps the thumb on the arc's end.
            canvas.rotate(getRateOfProgress() * 360, cx, cy);
            //drawThumb
            thumbPaint.setColor(thumbColor);
            thumbPaint.setAntiAlias(true);
            thumbPaint.setStrokeWidth(circleWidth);
            thumbPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(thumbx, thumby, circleWidth, thumbPaint);
            thumbPaint.setColor(Color.WHITE);
            thumbPaint.setStyle(Paint.Style.STROKE);
            thumbPaint.setStrokeWidth(circleWidth * 0.5f);
            canvas.drawCircle(thumbx, thumby, circleWidth, thumbPaint);
        }
        canvas.restore();
    }

    private float getRateOfProgress() {
        // Uses float division. A progress above max gives more than one full turn.
        return (float) progress / max;
    }
}
