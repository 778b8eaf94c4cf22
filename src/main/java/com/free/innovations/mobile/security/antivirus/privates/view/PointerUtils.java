package com.free.innovations.mobile.security.antivirus.privates.view;

import android.view.MotionEvent;

/**
 * Reads the pointer index that an ACTION_POINTER_DOWN/UP action carries.
 */
public final class PointerUtils {

    private PointerUtils() {
    }

    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
