package com.free.innovations.mobile.security.antivirus.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so pending messages don't keep a
 * finished screen alive.
 */
public class GuideHandler {

    public interface HandlerCallback {
        void handleMessage(Message message);
    }

    public static class ScanTimeoutHandler extends Handler {

        private final WeakReference<HandlerCallback> callback;

        public ScanTimeoutHandler(HandlerCallback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerCallback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
