/*
 * Shows a scanning sweep. A scan line moves left, from one line-width right of its start to screen
 * width plus its own width to the left, then back, two seconds each way, repeating without end.
 * Meanwhile aboveView's width follows how far left the line has gone. startScan posts the work so
 * the views have been measured first. stopScan cancels the sweep, and detaching from the window
 * also stops it.
 */
package com.free.innovations.mobile.security.antivirus.cpu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

public class CPUScanOreoView extends PercentRelativeLayout {

    ValueAnimator sweepAnimator;

    CropImageView aboveView;
    ImageView scanLine;

    public CPUScanOreoView(Context context) {
        this(context, null);
    }

    public CPUScanOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUScanOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.cpu_scan_oreo_view, this);
        aboveView = findViewById(R.id.cpu_scan_above_view);
        scanLine = findViewById(R.id.cpu_scan_line);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the endlessly repeating animator would keep updating views after the view
        // leaves the window.
        stopScan();
    }

    public void startScan() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so scanLine.getWidth() returns its laid-out width instead of 0.
                createSweepAnimator().start();
            }
        });
    }

    private ValueAnimator createSweepAnimator() {
        final int screenWidth = DensityUtils.getScreenWidth(getContext());
        scanLine.setTranslationX(scanLine.getWidth());
        scanLine.setVisibility(VISIBLE);
        aboveView.setVisibility(VISIBLE);
        // Example: a 1080 px screen and a 40 px line sweep from 40 to -1120.
        float x = -screenWidth - scanLine.getWidth();
        sweepAnimator = ValueAnimator.ofFloat(scanLine.getWidth(), x);

        sweepAnimator.setDuration(2_000);
        sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);

        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                scanLine.setTranslationX(x);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aboveView.getLayoutParams();
                // The width is -x clamped to 0..screenWidth: x = 40 gives 0, -500 gives 500 and
                // -1120 gives 1080.
                params.width = Math.min(Math.max(0, (int) -x), screenWidth);
                aboveView.setLayoutParams(params);
            }
        });

        return sweepAnimator;
    }

    public void stopScan() {
        if (sweepAnimator != null && sweepAnimator.isRunning()) {
            // cancel() leaves the line and aboveView where they are at that moment.
            sweepAnimator.cancel();
        }
    }

    public boolean isScanning() {
        return sweepAnimator != null && sweepAnimator.isRunning();
    }
}
