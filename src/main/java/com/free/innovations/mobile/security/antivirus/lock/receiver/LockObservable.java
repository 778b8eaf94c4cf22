package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.free.innovations.mobile.security.antivirus.lock.receiver.model.LockFlags;

/**
 * Tells observers that the user left for the home screen or the recent apps, with LockFlags.
 */
public class LockObservable extends BroadcastObservable {

    private static LockObservable instance;

    public static synchronized LockObservable getInstance(Context context) {
        if (instance == null) {
            instance = new LockObservable(context);
        }
        return instance;
    }

    private LockObservable(Context context) {
        super(context);
    }

    @Override
    protected IntentFilter createFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    @Override
    protected Object toData(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (!"homekey".equals(reason) && !"recentapps".equals(reason)) {
            return null;
        }
        LockFlags flags = new LockFlags();
        flags.setLocked(true);
        flags.setVisible(false);
        return flags;
    }
}
