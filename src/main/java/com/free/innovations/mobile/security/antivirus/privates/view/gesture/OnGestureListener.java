package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

/**
 * Receives gestures from a GestureDetector. In the shown detectors, onDrag gets the movement since
 * the last reported drag, not since touch down.
 */
public interface OnGestureListener {
    /**
     * @param dx X offset.
     * @param dy Y offset.
     */
    void onDrag(float dx, float dy);

    /**
     * @param scaleFactor The scale factor.
     * @param focusX      X focus point.
     * @param focusY      Y focus point.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * @param startX    X start point.
     * @param startY    Y start point.
     * @param velocityX X velocity.
     * @param velocityY Y velocity.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
