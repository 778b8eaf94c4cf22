/*
 * A RelativeLayout that notices each back key press and tells one listener about it, while still
 * passing every key event on to normal dispatch.
 */
package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class AppLockLayout extends RelativeLayout {

    /**
     * Null until setOnClickBackListener is called; while it is null, back presses are only
     * dispatched as usual.
     */
    private OnClickBackListener backListener;

    public AppLockLayout(Context context){
        this(context, null);
    }

    public AppLockLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public AppLockLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down event of one back press calls the listener, so it runs once per
                // press.
                if (backListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    backListener.onClickBack();
                }
                break;
            default:
                break;
        }
        // The listener is only notified, so the event still reaches child views and the superclass
        // result is returned.
        return super.dispatchKeyEvent(event);
    }

    public void setOnClickBackListener(final OnClickBackListener backListener) {
        this.backListener = backListener;
    }

    public interface OnClickBackListener {
        void onClickBack();
    }
}
