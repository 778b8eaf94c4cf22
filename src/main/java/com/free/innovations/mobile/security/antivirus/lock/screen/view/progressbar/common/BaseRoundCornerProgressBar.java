package com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * A capsule-shaped progress bar: a rounded track with a rounded bar whose length the subclass
 * lays out from the progress out of max.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private static final int TRACK_COLOR = 0x33FFFFFF;

    private LinearLayout layoutBackground;
    private LinearLayout layoutProgress;
    private float max = 100;
    private float progress;
    private int progressColor = 0xFF5BE4C2;
    private int radius;
    private int padding;
    private int totalWidth;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        layoutBackground = findViewById(R.id.layout_background);
        layoutProgress = findViewById(R.id.layout_progress);
        radius = (int) (4 * context.getResources().getDisplayMetrics().density);
        initAttributes(context, attrs);
        initViews();
        initAnimation();
    }

    protected abstract int getLayoutId();

    protected abstract void initAttributes(Context context, AttributeSet attrs);

    protected abstract void initViews();

    protected abstract void initAnimation();

    /** Lays out the bar; it gets max before progress. */
    protected abstract void updateProgressLayout(LinearLayout layout, float max, float progress, float totalWidth,
                                                 int radius, int padding, int color, boolean isReverse);

    protected GradientDrawable createGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;
        draw();
    }

    private void draw() {
        GradientDrawable track = createGradientDrawable(TRACK_COLOR);
        track.setCornerRadius(radius);
        layoutBackground.setBackground(track);
        updateProgressLayout(layoutProgress, max, progress, totalWidth, radius, padding, progressColor, false);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        draw();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        draw();
    }
}
