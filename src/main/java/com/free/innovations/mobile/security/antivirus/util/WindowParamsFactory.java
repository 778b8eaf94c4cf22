/*
 * Builds WindowManager.LayoutParams for portrait overlay windows anchored at the left top. Every
 * builder takes its type from getWindowType, and all but createOverlayParams take their flags from
 * getWindowFlags, so the SDK checks live in those two methods. Each builder ends with format
 * RGBA_8888.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.free.innovations.mobile.security.antivirus.R;

public class WindowParamsFactory {
    /**
     * The first flags and format are overwritten below, ending as getWindowFlags() and RGBA_8888.
     * The 0.4 dim only takes effect where getWindowFlags adds FLAG_DIM_BEHIND, above SDK 18.
     */
    public static WindowManager.LayoutParams createDimParams() {
        WindowManager.LayoutParams LayoutParams = new WindowManager.LayoutParams();
        LayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        LayoutParams.dimAmount = 0.4f;
        LayoutParams.format = PixelFormat.TRANSPARENT;
        LayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        LayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        LayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.type = getWindowType();
        LayoutParams.format = PixelFormat.RGBA_8888;
        LayoutParams.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        LayoutParams.flags = getWindowFlags();
        return LayoutParams;
    }

    /**
     * Keeps its own flags, so the window takes no focus and no touch events; with dimAmount 0,
     * FLAG_DIM_BEHIND darkens nothing. It sets no window animation.
     */
    public static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams LayoutParams = new WindowManager.LayoutParams();
        LayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        LayoutParams.dimAmount = 0.0f;
        LayoutParams.format = PixelFormat.TRANSPARENT;
        LayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        LayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        LayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.type = getWindowType();
        LayoutParams.format = PixelFormat.RGBA_8888;
        return LayoutParams;
    }

    /**
     * Same layout as createDimParams, without setting a dim amount.
     */
    public static WindowManager.LayoutParams createAnimatedParams() {
        WindowManager.LayoutParams LayoutParams = new WindowManager.LayoutParams();
        LayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        LayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        LayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.type = getWindowType();
        LayoutParams.format = PixelFormat.RGBA_8888;
        LayoutParams.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        LayoutParams.flags = getWindowFlags();
        return LayoutParams;
    }

    /**
     * The height wraps the content, so the window is a strip at the top rather than full screen.
     */
    public static WindowManager.LayoutParams createScanParams() {
        WindowManager.LayoutParams LayoutParams = new WindowManager.LayoutParams();
        LayoutParams.dimAmount = 0.0f;
        LayoutParams.format = PixelFormat.TRANSPARENT;
        LayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        LayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        LayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        LayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutParams.type = getWindowType();
        LayoutParams.format = PixelFormat.RGBA_8888;
        LayoutParams.windowAnimations = R.style.WIFI_AUTO_SCAN;
        LayoutParams.flags = getWindowFlags();
        return LayoutParams;
    }

    /**
     * SDK 24 and up use TYPE_PHONE, SDK 19 to 23 use TYPE_TOAST, and older releases use
     * TYPE_SYSTEM_ALERT.
     */
    public static int getWindowType() {
        int type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        return type;
    }

    /**
     * The base flags make the window full screen, let it extend past the screen edges and pass
     * touches outside it to windows behind.
     */
    public static int getWindowFlags() {
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            flags = flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        return flags;
    }
}
