/*
 * Turns single-pointer touch events into drag and fling callbacks on an OnGestureListener.
 * onTouchEvent records the down point and waits until movement passes the touch slop. It then
 * reports each move as an offset from the last drag point and feeds a VelocityTracker. On release
 * it reports a fling if the tracked speed reaches the minimum fling velocity. Subclasses change
 * which pointer is read by overriding getX and getY. The listener must be set before a drag
 * starts, because it is called without a null check.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.free.innovations.mobile.security.antivirus.privates.view.log.LoggerProvider;

public class CupcakeGestureDetector implements GestureDetector {
    final float minFlingVelocity;
    final float touchSlop;
    /**
     * Last drag anchor. It is set on down and moved to the current point after every reported
     * drag, so each onDrag offset is measured from the previous drag point.
     */
    float downX;
    float downY;
    protected OnGestureListener listener;
    private VelocityTracker velocityTracker;
    /**
     * Keeps its last value until the next ACTION_DOWN clears it, so isDragging can still return
     * true after the finger lifts.
     */
    private boolean dragging;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    float getX(MotionEvent e) {
        return e.getX();
    }

    float getY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so pointer down and pointer up actions match no case
        // here and only return true.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LoggerProvider.get().info("CupcakeGestureDetector", "Velocity tracker is null");
                }

                downX = getX(ev);
                downY = getY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getX(ev);
                final float y = getY(ev);
                final float dx = x - downX;
                final float dy = y - downY;

                // Example with touchSlop 8 and down at (100,100): a move to (105,106) gives
                // sqrt(61)≈7.8 and no drag, while a move to (106,107) gives sqrt(85)≈9.2 and
                // starts dragging.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    downX = x;
                    downY = y;

                    // The tracker receives only the down event and moves made while dragging.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            // Cancel only releases the tracker; no fling is reported and dragging keeps its value.
            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        downX = getX(ev);
                        downY = getY(ev);

                        velocityTracker.addMovement(ev);
                        // 1000 gives velocities in pixels per second, the same unit as
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // Example: vX -1200 and vY 300 with a minimum of 50 give a max of 1200, so
                        // onFling gets the release point with velocities 1200 and -300, signs
                        // flipped.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(downX, downY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true;
    }

}
