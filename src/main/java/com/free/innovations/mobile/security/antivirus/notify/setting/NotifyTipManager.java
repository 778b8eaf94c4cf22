/*
 * Shows a tip view as an overlay window and removes it on the first touch or back press. One
 * process-wide instance, built lazily from the application context, owns the window manager and
 * the layout params. show and showWithTitle inflate a fresh view and add it only while nothing is
 * showing. hide removes the view and resets the flag so that the next show can inflate again.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockLayout;
import com.free.innovations.mobile.security.antivirus.util.WindowParamsFactory;

public class NotifyTipManager implements View.OnTouchListener, AppLockLayout.OnClickBackListener {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NotifyTipManager instance = null;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private AppLockLayout tipView;
    private Context context;
    private LayoutInflater inflater;
    private boolean showing;
    private TextView titleView;

    private NotifyTipManager(Context ctx) {
        // Keeps the application context rather than the caller's, so this long-lived singleton
        // holds no reference to an activity.
        this.context = ctx.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Created once and reused for every addView.
        layoutParams = WindowParamsFactory.createDimParams();
    }

    /**
     * ctx is used only on the first call. Later calls return the existing instance whatever
     * context they pass.
     */
    public static NotifyTipManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NotifyTipManager.class) {
                if (instance == null) {
                    instance = new NotifyTipManager(ctx);
                }
            }
        }
        return instance;
    }

    private void inflateView() {
        // Inflated with no parent because the window manager supplies the view's root when it is
        // added.
        tipView = (AppLockLayout) inflater.inflate(R.layout.notify_tip_view, null);
        titleView = (TextView) tipView.findViewById(R.id.notify_tip_title_txt);
        tipView.setOnTouchListener(this);
        tipView.setOnClickBackListener(this);
    }

    private void inflateViewWithTitle(int  titleId) {
        tipView = (AppLockLayout) inflater.inflate(R.layout.notify_tip_view, null);
        titleView = (TextView) tipView.findViewById(R.id.notify_tip_title_txt);
        // setText(int) resolves a string resource, so titleId must be a valid string id or the
        // lookup throws Resources.NotFoundException.
        titleView.setText(titleId);
        tipView.setOnTouchListener(this);
        tipView.setOnClickBackListener(this);
    }

    public void show() {
        // A call while a tip is showing is ignored, so the showing tip is never replaced or
        // duplicated.
        if (!showing) {
            inflateView();
            if (tipView != null) {
                windowManager.addView(tipView, layoutParams);
                showing = true;
            }
        }
    }

    public void showWithTitle(int titleId) {
        if (!showing) {
            inflateViewWithTitle(titleId);
            if (tipView != null) {
                windowManager.addView(tipView, layoutParams);
                showing=true;
            }
        }
    }

    public void hide() {
        // tipView is nulled after removal, so a repeated hide, or a hide before any show, does
        // nothing.
        if (showing && tipView != null) {
            windowManager.removeView(tipView);
            tipView = null;
            showing = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hide();
        // Returning false leaves the touch unconsumed after the tip is hidden.
        return false;
    }

    @Override
    public void onClickBack() {
        hide();
    }
}
