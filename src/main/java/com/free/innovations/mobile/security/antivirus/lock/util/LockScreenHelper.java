package com.free.innovations.mobile.security.antivirus.lock.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The system keyguard: whether it is showing, and setting it aside (when it has no secure lock)
 * so that the lock screen overlay is what the user meets.
 */
public class LockScreenHelper {

    private static KeyguardManager.KeyguardLock keyguardLock;

    public static boolean isLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static void prepare(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || keyguardManager.isKeyguardSecure()) {
            return;
        }
        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("safe_lock");
        }
        keyguardLock.disableKeyguard();
    }
}
