package com.free.innovations.mobile.security.antivirus.lock.util;

import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.service.AILockService;

/**
 * Hands a lock-screen statistics event to the lock service.
 */
public class ServiceLauncher {

    public static void sendStatsEvent(Context context, String event) {
        context.startService(new Intent(context, AILockService.class)
                .putExtra("SAFE_LOCK_SEND_UMSTATS_EVENT", event));
    }
}
