package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays a broadcast to observers; the receiver is registered only while observers exist.
 */
abstract class BroadcastObservable extends Observable {

    private final Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object data = toData(context, intent);
            if (data != null) {
                setChanged();
                notifyObservers(data);
            }
        }
    };

    BroadcastObservable(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract IntentFilter createFilter();

    /** What observers get for this broadcast, or null to pass it over. */
    protected abstract Object toData(Context context, Intent intent);

    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        if (!registered) {
            context.registerReceiver(receiver, createFilter());
            registered = true;
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0 && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
