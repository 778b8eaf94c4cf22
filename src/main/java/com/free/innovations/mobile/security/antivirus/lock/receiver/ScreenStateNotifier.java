/*
 * Tracks the screen turning on and off and passes each change to observers of one shared instance.
 * The inner receiver is registered at runtime only while observers exist. On every broadcast it
 * updates the static screenOn flag, notifies observers with that Boolean and re-sends it as an
 * extra on a broadcast under the app's own action.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class ScreenStateNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static ScreenStateNotifier instance;
    /**
     * Starts true and is overwritten by every received broadcast; code can read it without an
     * instance.
     */
    public static boolean screenOn = true;
    private ScreenReceiver receiver = new ScreenReceiver();
    private Context context;
    /**
     * Built once and reused, so each re-broadcast overwrites the previous extra on the same
     * Intent.
     */
    private Intent screenIntent;

    public static ScreenStateNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScreenStateNotifier(context);
            }
            return instance;
        }
    }

    private ScreenStateNotifier(Context context) {
        this.context = context.getApplicationContext();
        // The same action string also serves as the extra key in onReceive.
        screenIntent = new Intent("com.free.innovations.mobile.security.antivirus.receiver.custome_scrren_on_off");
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
            // Unregisters only when the flag says registered, since unregisterReceiver throws for
            // a receiver it doesn't know.
            if (this.receiver.isRegistered() == true) {
                this.receiver.unregister(this.context);
            }
        }
    }

    class ScreenReceiver extends BroadcastReceiver {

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
            // Screen on and off are delivered only to receivers registered in code, so this
            // runtime registration is how the notifier hears them.
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.setPriority(1000);
            context.registerReceiver(this, intentFilter);
            this.registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            setChanged();
            // Any action other than screen-on, which here means screen-off, yields false.
            screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());

            notifyObservers(screenOn);
            // Re-broadcast the screen state under the app's own action
            screenIntent.putExtra("com.free.innovations.mobile.security.antivirus.receiver.custome_scrren_on_off", screenOn);
            // Sends through the outer application context rather than the context passed to
            // onReceive.
            ScreenStateNotifier.this.context.sendBroadcast(screenIntent);
        }
    }
}
