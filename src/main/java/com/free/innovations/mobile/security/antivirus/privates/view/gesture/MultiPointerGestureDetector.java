/*
 * Extends the single-pointer detector so it follows one chosen pointer among several. Before
 * passing each event to the parent, onTouchEvent updates which pointer id is active and converts
 * it to an index. The overridden getX and getY read that index, so the parent's drag math tracks
 * that pointer.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.free.innovations.mobile.security.antivirus.privates.view.PointerUtils;

@TargetApi(5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getX(MotionEvent e) {
        try {
            // If reading the active index throws, for example after findPointerIndex returned -1,
            // the first pointer's coordinate is used instead.
            return e.getX(activePointerIndex);
        } catch (Exception e1) {
            return e.getX();
        }
    }

    @Override
    float getY(MotionEvent e) {
        try {
            return e.getY(activePointerIndex);
        } catch (Exception e1) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerUtils.getPointerIndex(ev
                        .getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                // Example: id 5 is at index 0 and id 7 at index 1. Lifting id 5 makes id 7 active
                // and moves the down point to it, so the next move offset does not jump.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    downX = ev.getX(newPointerIndex);
                    downY = ev.getY(newPointerIndex);
                }
                break;
        }
        // Runs for every action so the parent reads the current index; with no active pointer,
        // pointer id 0 is looked up.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }

}
