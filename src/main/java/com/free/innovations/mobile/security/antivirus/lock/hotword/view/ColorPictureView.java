package com.free.innovations.mobile.security.antivirus.lock.hotword.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.util.EnvPreferences;

/**
 * A {@link View} which draws a bitmap resource and tints it with a color given by attribute
 * or, when none is given, resolved from the plugin name.
 */
public class ColorPictureView extends View {

    private int pictureResId;
    private int pictureColor;
    private String pluginName;

    private Bitmap bitmap;
    private Paint paint;

    private int bitmapWidth;
    private int bitmapHeight;


    private EnvPreferences colorResolver;

    public ColorPictureView(Context context) {
        this(context, null);
    }

    public ColorPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        colorResolver = new EnvPreferences(context);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ColorPictureView, 0, 0);

        // -1 marks both attributes as unset. An opaque white color attribute (0xFFFFFFFF) equals
        // -1, so it counts as unset too.
        pictureResId = a.getResourceId(R.styleable.ColorPictureView_picture_resid, -1);
        pictureColor = a.getColor(R.styleable.ColorPictureView_picture_color, -1);
        pluginName = a.getString(R.styleable.ColorPictureView_picture_plugin);

        // Without an explicit color attribute, a plugin's color is resolved from its name
        if (pluginName != null) {
            if (pictureColor == -1) {
                // plugin_calendar_color is the default passed to the lookup keyed by pluginName.
                int defalt = context.getResources().getColor(R.color.plugin_calendar_color);

                pictureColor = colorResolver.getInt(pluginName, defalt);
            }
        } else {
            if (pictureColor == -1) {
                pictureColor = Color.WHITE;
            }
        }

        // Don't hold on to the Typed Array longer than we need it.
        a.recycle();

        // Decoded once here. If there is no resource, bitmap stays null, nothing is drawn, and the
        // size comes only from the suggested minimum.
        if (pictureResId != -1) {
            bitmap = BitmapFactory.decodeResource(getResources(), pictureResId);
        }

        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        applyColorFilter();
    }

    /**
     * Each channel is scaled by target / reference so that a source channel of 0xF0 maps exactly
     * to pictureColor. A target red of 0x80 gives 128 / 240 ≈ 0.53. Source values above 0xF0
     * overshoot and clamp at 255. Alpha is scaled by target / 255.
     */
    private void applyColorFilter() {

        float r = Color.red(pictureColor);
        float g = Color.green(pictureColor);
        float b = Color.blue(pictureColor);
        float a = Color.alpha(pictureColor);

        float r1 = Color.red(0xfff0f0f0);
        float g1 = Color.green(0xfff0f0f0);
        float b1 = Color.blue(0xfff0f0f0);
        float a1 = Color.alpha(0xfff0f0f0);

        float[] matrix = new float[]{
                r / r1, 0, 0, 0, 0,
                0, g / g1, 0, 0, 0,
                0, 0, b / b1, 0, 0,
                0, 0, 0, a / a1, 0};

        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        paint.setColorFilter(filter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                // Drawn unscaled at the top-left, and onMeasure reserves at least the bitmap's
                // size.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();

        int w = measureDimension(widthMeasureSpec, minimumWidth);
        int h = measureDimension(heightMeasureSpec, minimumHeight);

        // Ensure that the minimum size can fit the picture's size (bounds).
        final int measuredWidth = Math.max(w, bitmapWidth);
        final int measuredHeight = Math.max(h, bitmapHeight);

        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    /**
     * contentSize is the suggested minimum, not the bitmap. onMeasure widens the result to the
     * bitmap afterwards, so the bitmap size wins even over EXACTLY.
     */
    private int measureDimension(int measureSpec, final int contentSize) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        result = contentSize;

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // Take the minimum of the given size and requested size
                result = Math.min(specSize, contentSize);
                break;
            case MeasureSpec.EXACTLY:
                // Use the set size.
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // No spec given; make the final result the normal content size.
                break;
        }

        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bitmap freed on an earlier detach is decoded again.
        if (bitmap == null && pictureResId != -1) {
            bitmap = BitmapFactory.decodeResource(getResources(), pictureResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the pixels on detach; onAttachedToWindow decodes them again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
