/*
 * Keeps at most one floating ball view in static state and attaches it to or detaches it from the
 * window manager. show checks the overlay permission, creates the view and adds it with one
 * LayoutParams object that is reused across hide and show cycles. hide removes the view and clears
 * the reference, so the next show builds a new one. updateState forwards a memory ratio to the
 * attached view, and refresh shows the ball if needed and then resets its size and alpha. All
 * methods share the cached WindowManager.
 */
package com.free.innovations.mobile.security.antivirus.service.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;
import com.free.innovations.mobile.security.antivirus.view.floatball.FloatWindowSmallView;

public class FloatWindowManager {
      /**
       * Fetched once from the first context passed in and reused afterwards.
       */
      private static WindowManager windowManager;
    private static FloatWindowSmallView floatView;
    /**
     * Created on the first show that passes the permission check and kept after hide, so later
     * shows reuse the same object with whatever values it holds.
     */
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Null until first checked; once true, it is not checked again.
     */
    private static Boolean hasPermission;

    /**
     * Float ball.
     */
    public static void show(Context context) {
        // Checked again on each show until granted, so a later grant shows the ball.
        if (hasPermission == null || !hasPermission) {
            hasPermission = PermissionUtil.hasFloatPermission(context);
        }

        if (hasPermission) {
            WindowManager windowManager = getWindowManager(context);
            // The screen size only feeds the starting position, which is applied only when
            // layoutParams is first created.
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            // A non-null floatView means a view is already attached, so repeated show calls do not
            // add a second one.
            if (floatView == null) {
                floatView = new FloatWindowSmallView(context);
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = getWindowType();
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.width = FloatWindowSmallView.viewWidth;
                    layoutParams.height = FloatWindowSmallView.viewHeight;
                    // The origin is top-left, so the ball starts at the right edge and halfway
                    // down. On a 1080 × 1920 screen, x = 1080 and y = 960.
                    layoutParams.x = screenWidth;
                    layoutParams.y = screenHeight / 2;
                }
                // The view receives the same LayoutParams instance that addView uses, so both
                // refer to one object.
                floatView.setParams(layoutParams);
                windowManager.addView(floatView, layoutParams);
            }
        }
    }

    /**
     * Chooses the overlay window type by SDK level: TYPE_PHONE from N (API 24) up, TYPE_TOAST for
     * API 19 to 23, and TYPE_SYSTEM_ALERT below 19.
     */
    private static int getWindowType() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        } else if (sdkInt >= 19) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }
    /**
     * hide the float view.
     */
    public static void hide(Context context) {
        // Does nothing when no view is attached. Setting floatView to null lets the next show
        // create and add a fresh view.
        if (floatView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    /**
     * update boost state.
     */
    public static void updateState(int MemoryRatio) {
        // Calls made while the ball is hidden are dropped, not stored for the next view.
        if (floatView != null) {
            floatView.updateProgress(MemoryRatio, false);
        }
    }

    /**
     * refresh state.
     */
    public static void refresh(Context context) {
        WindowManager windowManager = getWindowManager(context);
        // Tries to show first; if permission is still missing, floatView stays null and the rest
        // is skipped.
        if (floatView == null) {
            show(context);
        }
        if (floatView != null) {
            if (layoutParams != null) {
                // Re-reads the view's static width and height, so size changes made there reach
                // the attached window. Opacity is also restored to 1.
                layoutParams.width = FloatWindowSmallView.viewWidth;
                layoutParams.height = FloatWindowSmallView.viewHeight;
                windowManager.updateViewLayout(floatView, layoutParams);
                floatView.setAlpha(1f);
            }
        }
    }
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

}
