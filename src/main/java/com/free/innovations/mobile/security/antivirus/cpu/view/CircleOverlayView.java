/*
 * A LinearLayout that paints an overlay over its children. The overlay is a vertical gradient from
 * startColor to endColor, or a solid colour on API 18 and below. A transparent circle, with a
 * diameter of circleRatio times the width, is cut from its centre. The colours and ratio come from
 * XML attributes, and the bitmap is reused while the size stays the same.
 */
package com.free.innovations.mobile.security.antivirus.cpu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * 画各种遮盖
 */

public class CircleOverlayView extends LinearLayout {

    private static final int DEFAULT_START_COLOR = Color.parseColor("#4ba8fb");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#8028e3");
    private int startColor = DEFAULT_START_COLOR;
    private int endColor = DEFAULT_END_COLOR;
    private int solidColor = DEFAULT_START_COLOR;
    private Bitmap overlayBitmap;
    /**
     * Fraction of the width used as the circle's diameter: 0.58 on a 1000 px wide view gives a
     * radius of 290 px.
     */
    private float circleRatio;

    public CircleOverlayView(Context context) {
        this(context, null);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index 0 to 3, so ratio, start colour, end colour and solid colour
        // must keep that order in the CircleOverlayView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleOverlayView);
        circleRatio = typedArray.getFloat(0, 0.58f);
        startColor = typedArray.getColor(1, DEFAULT_START_COLOR);
        endColor = typedArray.getColor(2, DEFAULT_END_COLOR);
        solidColor = typedArray.getColor(3, DEFAULT_START_COLOR);
        typedArray.recycle();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * The overlay is drawn after the children, so it covers them everywhere except the hole. It is
     * built on first draw, and rebuilt whenever the size changes, from the size at that moment. A zero width or height then makes
     * Bitmap.createBitmap throw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (overlayBitmap == null || overlayBitmap.getWidth() != getWidth()
                || overlayBitmap.getHeight() != getHeight()) {
            createOverlayBitmap();
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected void createOverlayBitmap() {
        // ARGB_4444 keeps an alpha channel, which the transparent hole needs.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

        Canvas overLayCanvas = new Canvas(overlayBitmap);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            paint.setColor(solidColor);
        } else {
            paint.setColor(getResources().getColor(R.color.colorPrimary));
            // With a shader set, the fill comes from the gradient, running top to bottom across
            // the full height.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
        overLayCanvas.drawRect(outerRectangle, paint);
        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT keeps the source only where the destination is empty. With a transparent source,
        // every pixel the circle covers becomes fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // 在中心挖出透明圆
        overLayCanvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() * circleRatio)/2, paint);
    }

}
