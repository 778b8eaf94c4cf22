/*
 * Chooses a detector by SDK level. Below ECLAIR (API 5) it uses the single-pointer one, below
 * FROYO (API 8) the pointer-tracking one, and otherwise the scaling one.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context,
                                         OnGestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        GestureDetector detector;
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new CupcakeGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new MultiPointerGestureDetector(context);
        } else {
            detector = new ScaleAwareGestureDetector(context);
        }

        // Attaching the listener here means every returned detector already has one.
        detector.setOnGestureListener(listener);
        return detector;
    }

}
