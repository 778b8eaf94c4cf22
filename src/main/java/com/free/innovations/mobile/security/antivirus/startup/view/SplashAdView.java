package com.free.innovations.mobile.security.antivirus.startup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the splash ad. It waits a few seconds for the ad and reports a timeout when
 * nothing came, or at once when no ad is to be shown.
 */
public class SplashAdView extends FrameLayout {

    private static final int AD_LOAD_TIMEOUT = 3000;

    private OnAdLoadListener listener;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdLoadTimeout();
            }
        }
    };

    public SplashAdView(Context context) {
        super(context);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAdLoadListener(OnAdLoadListener listener) {
        this.listener = listener;
    }

    public void showAd(boolean show) {
        removeCallbacks(timeoutRunnable);
        postDelayed(timeoutRunnable, show ? AD_LOAD_TIMEOUT : 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(timeoutRunnable);
    }

    public interface OnAdLoadListener {
        void onAdLoadTimeout();
    }
}
