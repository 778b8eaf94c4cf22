/*
 * Turns the cleaning library's notify broadcast into Observable updates that carry the reported
 * total size as a boxed Long. A single instance wraps the application context. A nested receiver
 * is registered when an observer is added and it is not yet registered, and unregistered when the
 * last observer is removed, so the broadcast is listened for only while someone observes. Each
 * matching broadcast marks the notifier changed and pushes the size to the registered observers.
 */
package com.free.innovations.mobile.security.antivirus.clean.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;

public class CleanNotifier extends Observable {
    private static CleanNotifier instance;
    private static final Object lock = new Object();
    private Context context;
    private CleanReceiver receiver = new CleanReceiver();

    /**
     * Keeps the application context instead of the caller's, so a short-lived caller such as an
     * Activity is not held by the singleton.
     */
    private CleanNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the call that creates the instance is kept; contexts passed to later
     * calls are ignored.
     */
    public static CleanNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new CleanNotifier(context);
            }
        }
        return instance;
    }

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        // The registered flag stops repeat registrations when further observers are added.
        if (this.countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Removing an observer that was never added leaves the count unchanged, so the receiver
        // stays registered while others remain.
        if (this.countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(context);
        }
    }

    class CleanReceiver extends BroadcastReceiver {
        /**
         * Set only by register and unregister, and only when they get a non-null context; a null
         * context leaves it as it was.
         */
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(CleanReceiver.this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                // Must match the action tested in onReceive, or broadcasts are received but
                // ignored.
                filter.addAction("com.superx.android.cleanlibrary.clean.notify");
                ReceiverUtils.registerOwnReceiver(context, CleanReceiver.this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.superx.android.cleanlibrary.clean.notify".equals(intent.getAction())) {
                // A broadcast without the size extra reports 0.
                long totalSize = intent.getLongExtra("KEY_CLEAN_LIBRARY_TOTAL_SIZE", 0);
                // Required before notifyObservers, which otherwise does nothing.
                setChanged();
                CleanNotifier.this.notifyObservers(totalSize);
            }
        }
    }
}
