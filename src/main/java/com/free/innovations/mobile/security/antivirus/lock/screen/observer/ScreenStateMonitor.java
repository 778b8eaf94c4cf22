/*
 * Reports screen on and off events to observers through one shared instance. It uses the same
 * pattern as the other monitors: the receiver is registered when the first observer arrives and
 * unregistered when the last one leaves. Each broadcast updates the static screenOff flag, then
 * passes that flag to observers as a Boolean. True means the screen went off.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class ScreenStateMonitor extends Observable {

    /**
     * Starts as true before any broadcast arrives. It is readable without an instance and is
     * rewritten on every received broadcast.
     */
    public static boolean screenOff = true;

    private static final Object lock = new Object();
    private Context appContext;
    private static ScreenStateMonitor instance;
    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, which is why this
     * receiver is registered through the context instead of being declared statically.
     */
    private ScreenStateReceiver receiver = new ScreenStateReceiver();

    private ScreenStateMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept; later arguments are ignored.
     */
    public static ScreenStateMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ScreenStateMonitor(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Registers only when no receiver is active, so extra observers do not cause a second
        // registration.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // After the last observer is removed, the receiver stops listening, so screen events are
        // no longer tracked and screenOff keeps its last value.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class ScreenStateReceiver extends BroadcastReceiver {
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                // Priority 1000 asks to be ordered ahead of lower-priority receivers of the same
                // broadcast.
                filter.setPriority(1000);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            setChanged();
            // Any action other than screen-off, including screen-on, sets the flag to false.
            // setChanged above is required for notifyObservers to deliver.
            screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            notifyObservers(screenOff);
        }
    }
}
