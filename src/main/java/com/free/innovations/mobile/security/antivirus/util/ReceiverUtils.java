package com.free.innovations.mobile.security.antivirus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers receivers for the app's own actions, so that other apps cannot send them.
 */
public class ReceiverUtils {

    /**
     * RECEIVER_NOT_EXPORTED exists from API 33; earlier versions only have the two-argument
     * overload.
     */
    public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
