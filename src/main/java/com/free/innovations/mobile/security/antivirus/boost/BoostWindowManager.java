/*
 * Lazily created singleton that shows a BoostWindowView as a full-screen overlay window.
 * createView builds the view once and registers this class as its callback. The view then drives
 * the rest: onBoostStarted adds it to the window manager, onCloseRequested removes it, and
 * onBoostTimeout drops both references without removing anything. After either of the last two,
 * createView must run again to build a new view.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostWindowView;
import com.free.innovations.mobile.security.antivirus.lock.util.OverlayTypeHelper;

public class BoostWindowManager implements BoostWindowView.BoostWindowCallback {

    private BoostWindowView windowView;
    private WindowManager windowManager;


    private static volatile BoostWindowManager instance;

    /**
     * Double-checked locking. The volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static BoostWindowManager getInstance() {
        if (instance == null) {
            synchronized (BoostWindowManager.class) {
                if (instance == null) {
                    instance = new BoostWindowManager();
                }
            }
        }
        return instance;
    }

    public void createView() {
        if (windowView != null)
            return;

        windowView = new BoostWindowView(DroidApplication.getAppContext());
        windowView.setBoostWindowCallBack(this);

    }

    @Override
    public void onBoostStarted() {
        // An attached view has a parent, so a repeated start does not add it twice, and a start
        // before createView does nothing.
        if (windowView == null || windowView.getParent() != null)
            return;

        if (windowManager == null) {
            windowManager = (WindowManager) DroidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = OverlayTypeHelper.getOverlayType(DroidApplication.getAppContext());
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        windowView.setFocusableInTouchMode(true);

        windowManager.addView(windowView, layoutParams);
    }

   

    @Override
    public void onCloseRequested() {
        if (windowView == null || windowView.getParent() == null || windowManager == null)
            return;

        windowManager.removeView(windowView);
        windowView = null;
        windowManager = null;
    }

    @Override
    public void onBoostTimeout() {
        // Only the references are cleared here; no window is removed. A later createView builds a
        // fresh view.
        windowManager=null;
        windowView=null;
    }
}
