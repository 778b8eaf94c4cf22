/*
 * Emits a notification each minute while at least one observer is attached, using one shared
 * instance. The first observer added registers a time-tick receiver, and removing the last one
 * unregisters it. The notification carries no data. Observers only learn that a minute has passed,
 * and they read any time values themselves.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 时钟监控器.
 */
public class TimeTickMonitor extends Observable {

    private Context appContext;
    /**
     * Serializes lazy creation in getInstance so only one instance is ever built.
     */
    private static final Object lock = new Object();
    private static TimeTickMonitor instance;
    /**
     * One receiver per monitor. Its registered flag prevents registering twice or unregistering
     * when not registered.
     */
    private TimeTickReceiver receiver = new TimeTickReceiver();

    private TimeTickMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static TimeTickMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TimeTickMonitor(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Registers on the first observer only. The system sends time ticks only to receivers
        // registered at runtime, so listening begins here.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregistering stops the per-minute broadcasts once nothing is listening.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class TimeTickReceiver extends BroadcastReceiver {
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            // With a null context nothing happens and the flag stays true.
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only time ticks, and this check also rejects any other action that
            // might reach the receiver.
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                // setChanged is required each time, because notifyObservers clears the flag after
                // delivering.
                setChanged();
                notifyObservers();
            }
        }
    }
}
