/*
 * Tracks battery charge for the lock screen through one shared instance. The first observer added
 * registers a battery-changed receiver, and removing the last observer unregisters it. On each
 * broadcast the receiver saves the charge percentage and a charging flag to preferences, then
 * notifies observers. The notification carries no data, so the new values are available only under
 * the preference keys written just before it.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 电量监控器.
 */
public class BatteryMonitor extends Observable {

    /**
     * Application context, so the long-lived singleton does not keep the caller's Activity or
     * Service alive.
     */
    private Context appContext;
    /**
     * Guards the lazy creation in getInstance so concurrent first calls build only one instance.
     */
    private static final Object lock = new Object();
    private static BatteryMonitor instance;
    private BatteryReceiver receiver = new BatteryReceiver();

    private BatteryMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static BatteryMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BatteryMonitor(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Registers only when no receiver is active, so adding a second observer does not register
        // twice. Observable ignores an observer that is already present.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregisters once the count reaches zero. Deleting an observer that was never added
        // leaves the count unchanged.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {
        /**
         * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
         * receiver that is not registered.
         */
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
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // Battery-changed is a sticky broadcast, so registering delivers the latest
                // battery state to onReceive soon after the first observer is added.
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Converts the raw level to a percentage: level 45 with scale 50 gives 4500 / 50 =
                // 90. Integer division truncates, so 1 of 3 gives 33. A missing level gives 0.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                // A full battery counts as charging. Discharging, not-charging and unknown
                // statuses all give false.
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                PrefsUtils.putBoolean(context, "BATTERY_CHARGE", charging);
                PrefsUtils.putInt(context, "BATTERY_LEVEL", level);

                // notifyObservers does nothing unless the changed flag is set, and it clears the
                // flag afterwards, so this call is needed on every broadcast.
                setChanged();
                notifyObservers();
            }
        }
    }

}
