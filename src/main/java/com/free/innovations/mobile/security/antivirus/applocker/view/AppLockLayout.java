package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Root view of the lock overlay. The back key is reported to the listener before normal dispatch.
 * The event is not consumed.
 */
public class AppLockLayout extends RelativeLayout {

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
                // This runs for both the key-down and the key-up event of one back press, so the
                // listener can be called twice.
                if (backListener != null) {
                    backListener.onClickBack();
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnClickBackListener(final OnClickBackListener backListener) {
        this.backListener = backListener;
    }

    public interface OnClickBackListener {
        void onClickBack();
    }
}
