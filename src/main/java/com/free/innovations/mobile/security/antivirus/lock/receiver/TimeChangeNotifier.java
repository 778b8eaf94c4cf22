/*
 * Tells observers of one shared instance when the system clock, date or time zone changes. The
 * inner receiver is registered while at least one observer is attached and removed after the last
 * one leaves. Each matching broadcast triggers a notification with no argument, so observers get
 * null and learn only that a change happened.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class TimeChangeNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static TimeChangeNotifier instance;
    /**
     * Its registered flag ties registration to the observer count that Observable keeps.
     */
    private TimeReceiver receiver = new TimeReceiver();
    private Context context;

    public static TimeChangeNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TimeChangeNotifier(context);
            }
            return instance;
        }
    }

    private TimeChangeNotifier(Context context) {
        // Only the application context is kept, so the singleton does not retain an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);

        if (this.countObservers() > 0) {
            if (this.receiver.isRegistered() == false) {
                // Adding a second observer finds the flag already set and skips registering again.
                this.receiver.register(this.context);
            }
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);

        if (this.countObservers() == 0) {
            if (this.receiver.isRegistered() == true) {
                this.receiver.unregister(this.context);
            }
        }
    }

    private class TimeReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context == null) {
                return;
            }

            context.unregisterReceiver(this);
            // The flag is cleared only after unregisterReceiver returns, so a throw leaves it
            // true.
            this.registered = false;
        }

        public void register(Context context) {
            if (context == null) {
                // A null context skips registration and leaves the flag false.
                return;
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(this, intentFilter);
            this.registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Rechecks the action even though the filter already limits it to these three.
            if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                setChanged();
                // No argument is given, so each observer's update method receives null.
                notifyObservers();
            }
        }
    }
}
