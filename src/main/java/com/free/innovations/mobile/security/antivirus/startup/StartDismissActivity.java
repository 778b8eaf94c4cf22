/*
 * Shows a window with no layout that closes on the first touch on its decor view, or when a
 * broadcast with the finish action arrives. onCreate sets up the window, the touch listener and
 * the receiver before calling super, and onDestroy unregisters the receiver. When the screen is
 * locked it switches to full-screen UI first.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.lock.util.LockScreenHelper;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;

public class StartDismissActivity extends BaseActivity {

    private FinishReceiver finishReceiver = null;

    @Override
    protected int getLayoutId() {
        // Returns 0 for both layout and status bar color; the dismiss behaviour relies only on the
        // decor view, not on any layout.
        return 0;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        if (LockScreenHelper.isLocked(this)) {
            setFullScreenUi();
        }

        View decorView = win.getDecorView();
        decorView.setOnTouchListener(new TouchDismissListener());

        IntentFilter filter = new IntentFilter();
        // This action string must match the one checked in FinishReceiver and the one the sender
        // uses.
        filter.addAction("com.free.innovations.mobile.security.antivirusACTION_FINISH");
        finishReceiver = new FinishReceiver();
        ReceiverUtils.registerOwnReceiver(this, finishReceiver, filter);

        super.onCreate(savedInstanceState);
    }

    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.free.innovations.mobile.security.antivirusACTION_FINISH".equals(action)) {
                // Skips finish when the activity is already finishing, for example after a touch
                // has closed it.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the registration step.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    private class TouchDismissListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch event, including the first ACTION_DOWN, finishes the activity; returning
            // true consumes it.
            finish();
            return true;
        }

    }


}
