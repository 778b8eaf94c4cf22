/*
 * Adds pinch scaling on top of the multi-pointer drag detector. Each event goes first to a
 * platform ScaleGestureDetector, whose callback sends the scale factor and focus to the shared
 * listener. The same event then goes to the parent's drag and fling handling.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class ScaleAwareGestureDetector extends MultiPointerGestureDetector {
    protected final ScaleGestureDetector scaleDetector;

    public ScaleAwareGestureDetector(Context context) {
        super(context);

        // Create Scale Detector
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false leaves the event unhandled, so the platform detector keeps
                // accumulating span changes instead of reporting an unusable factor.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the scale gesture go on.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public boolean isScaling() {
        // True only while the platform detector has a scale gesture in progress.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
