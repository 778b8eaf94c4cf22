/*
 * Common contract for the detectors the factory picks by platform level; callers feed events and
 * query state.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

import android.view.MotionEvent;

public interface GestureDetector {
    void setOnGestureListener(OnGestureListener listener);

    boolean isScaling();

    boolean isDragging();

    boolean onTouchEvent(MotionEvent event);
}
