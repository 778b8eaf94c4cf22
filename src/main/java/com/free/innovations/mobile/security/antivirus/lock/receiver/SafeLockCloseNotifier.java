/*
 * Relays a close signal for the safe lock from any part of the app to observers of one shared
 * instance. sendCloseBroadcast sends a broadcast with no extras under the prefixed
 * .SAFE_LOCK_CLOSE action, limited to this package. The inner receiver is registered only while
 * the notifier has observers, and it turns each such broadcast into a notification whose argument
 * is false.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;

import java.util.Observable;
import java.util.Observer;

public class SafeLockCloseNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static SafeLockCloseNotifier instance;
    private static final String TAG = SafeLockCloseNotifier.class.getName();
    /**
     * Registered lazily by addObserver and unregistered by deleteObserver, following the observer
     * count.
     */
    private CloseReceiver receiver = new CloseReceiver();
    private Context context;

    public static SafeLockCloseNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SafeLockCloseNotifier(context);
            }
            return instance;
        }
    }

    private SafeLockCloseNotifier(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static void sendCloseBroadcast(Context context) {
        Intent intent = new Intent(getActionName(context, ".SAFE_LOCK_CLOSE"));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static String getActionName(Context context, String action) {
        // Puts the string resource screen__receiver in front of the suffix, so the filter and the
        // sender must pass the same suffix to meet.
        return context.getString(R.string.screen__receiver) + action;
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
            if (this.receiver.isRegistered() == true) {
                // The flag check avoids calling unregisterReceiver on a receiver that isn't
                // registered, which throws.
                this.receiver.unregister(this.context);
            }
        }
    }

    class CloseReceiver extends BroadcastReceiver {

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
                return;
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getActionName(context, ".SAFE_LOCK_CLOSE"));
            ReceiverUtils.registerOwnReceiver(context, this, intentFilter);
            // The flag is set only after the registration call returns. A null context leaves it
            // false, so the next observer retries.
            this.registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(getActionName(context, ".SAFE_LOCK_CLOSE"))) {
                setChanged();
                // Observers receive Boolean false as the argument; the setChanged call above must
                // come first or no observer is called.
                notifyObservers(false);
            }
        }
    }
}
