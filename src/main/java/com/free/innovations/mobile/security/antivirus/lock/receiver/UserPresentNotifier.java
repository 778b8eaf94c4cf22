/*
 * Tells observers of one shared instance when the user gets past the keyguard, as signalled by the
 * system's user-present broadcast. Registration follows the observer count: the first addObserver
 * registers the inner receiver, and the deleteObserver call that empties the set unregisters it.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class UserPresentNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static UserPresentNotifier instance;
    /**
     * Created along with the notifier and registered only while observers exist.
     */
    private UserPresentReceiver receiver = new UserPresentReceiver();
    /**
     * Only the application context is kept, so the long-lived singleton keeps no Activity alive.
     */
    private Context context;

    public static UserPresentNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new UserPresentNotifier(context);
            }
            return instance;
        }
    }

    private UserPresentNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if (this.countObservers() > 0) {
            if (this.receiver.isRegistered() == false) {
                this.receiver.register(this.context);
            }
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);

        if (this.countObservers() == 0) {
            // The flag guards against unregistering twice, which would throw.
            if (this.receiver.isRegistered() == true) {
                this.receiver.unregister(this.context);
            }
        }
    }

    class UserPresentReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context == null) {
                return;
            }

            context.unregisterReceiver(this);
            this.registered = false;
        }

        public void register(Context context) {
            if (context == null) {
                // With a null context nothing is registered and the flag stays false.
                return;
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, intentFilter);
            // Set after registerReceiver returns, so a failed registration leaves it false.
            this.registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // setChanged is needed before notifying; observers then receive a null argument.
                setChanged();
                notifyObservers();
            }
        }
    }
}
