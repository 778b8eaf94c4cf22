/*
 * A LinearLayout that paints a white mask over its children with a transparent circular hole, so
 * the content shows only inside that circle. The mask is cached in a bitmap and rebuilt only when
 * the view's size changes. The hole's center and radius are read from ArcRotateView's static
 * fields at rebuild time, so later changes to them appear only after a size change.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScanOverlayView extends LinearLayout {

    private Bitmap overlayBitmap;

    public ScanOverlayView(Context context){
        this(context, null);
    }

    public ScanOverlayView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Bitmap.createBitmap throws for a zero width or height, so nothing is drawn until layout
        // gives a size.
        if (getWidth() <= 0 || getHeight() <= 0)
            return;
        // create the overlay on first run or when the size has changed
        if (overlayBitmap == null || overlayBitmap.getWidth() != getWidth() || overlayBitmap.getHeight() != getHeight())
            createOverlayBitmap();
        // draw the overlay's bitmap
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    protected void createOverlayBitmap() {
        // ARGB_4444 uses 16 bits per pixel, half the memory of ARGB_8888, at lower colour
        // precision.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.TRANSPARENT);
        // Inside the circle, SRC_OUT gives source alpha times (1 − destination alpha), which is
        // zero over opaque white, so those pixels are cleared. Pixels outside the circle stay
        // white.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawCircle(ArcRotateView.centerX, ArcRotateView.centerY, ArcRotateView.arcRadius, paint);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
