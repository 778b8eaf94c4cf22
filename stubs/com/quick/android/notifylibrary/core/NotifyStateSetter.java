package com.quick.android.notifylibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quick.android.notifylibrary.event.NotifyEvent;

import java.util.Observable;

/**
 * Stand-in for the maker's notify library (not served): the bridge between the screens and the
 * listener process. Observers hear NotifyEvent(17), on the main thread, whenever the listener
 * captured a message; updateNotification and setState tell the listener to redraw or switch a bar.
 */
public class NotifyStateSetter extends Observable {

    public static final String ACTION_CHANGED = "com.quick.android.notifylibrary.CHANGED";
    public static final String ACTION_UPDATE = "com.quick.android.notifylibrary.UPDATE";
    public static final String ACTION_STATE = "com.quick.android.notifylibrary.STATE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ON = "on";

    private static NotifyStateSetter instance;
    private Context context;

    /** One bridge per application (a host that starts the application again gets a new one). */
    public static synchronized NotifyStateSetter getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotifyStateSetter();
            instance.context = context.getApplicationContext();
            instance.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    instance.setChanged();
                    instance.notifyObservers(new NotifyEvent(NotifyEvent.TYPE_MESSAGES_CHANGED));
                }
            }, new IntentFilter(ACTION_CHANGED));
        }
        return instance;
    }

    /** The messages of the type (1 cleaner, 2 safe message) changed: the listener redraws its bar. */
    public static void updateNotification(Context context, int type) {
        context.sendBroadcast(new Intent(ACTION_UPDATE).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, type));
    }

    /** The feature of the type was switched: the listener shows or hides its bar. */
    public static void setState(Context context, boolean on, int type) {
        context.sendBroadcast(new Intent(ACTION_STATE).setPackage(context.getPackageName())
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_ON, on));
    }

    /** Sent by the listener after it captured a message. */
    public static void notifyChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_CHANGED).setPackage(context.getPackageName()));
    }
}
