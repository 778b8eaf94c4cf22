/*
 * Process-wide observable that publishes battery level and charging state from battery broadcasts.
 * Observers joining and leaving drive the broadcast receiver: the first observer registers it on
 * the application context, and removing the last one unregisters it. Each battery broadcast
 * becomes a BatteryInfo that is passed to every current observer.
 */
package com.free.innovations.mobile.security.antivirus.charge.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.free.innovations.mobile.security.antivirus.charge.source.model.BatteryInfo;

import java.util.Observable;
import java.util.Observer;

public class BatteryMonitor extends Observable {

    private static final Object LOCK = new Object();
    private static BatteryMonitor instance;

    private Context               appContext;
    private BatteryChangeReceiver receiver = new BatteryChangeReceiver();

    private BatteryMonitor(Context context) {
        // Holding only the application context keeps the singleton from retaining an activity that
        // a caller passed in.
        this.appContext = context.getApplicationContext();
    }

    public static BatteryMonitor getInstance(Context context) {
        // The lock ensures concurrent first calls create a single instance; later calls ignore
        // their context argument.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new BatteryMonitor(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if (countObservers() > 0) {
            if (!receiver.isRegistered()) {
                receiver.register(appContext);
            }
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0) {
            if (receiver.isRegistered()) {
                receiver.unregister(appContext);
            }
        }
    }

    class BatteryChangeReceiver extends BroadcastReceiver {

        /**
         * Tracks registration so that register and unregister are not repeated, since
         * unregistering a receiver that is not registered throws.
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
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals
                    (intent.getAction())) {
                // The level is scaled to a percentage, e.g. level 45 on scale 50 gives 45*100/50 =
                // 90; multiplying before dividing stops integer division from truncating to zero.
                int level = intent.getIntExtra("level", 0) * 100 / intent
                        .getIntExtra("scale", 100);

                int status = intent.getIntExtra("status", -1);
                boolean charge = status == BatteryManager
                        .BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;

                BatteryInfo model = new BatteryInfo();
                model.setCharging(charge);
                model.setLevel(level);

                // Observable notifies only after setChanged, so without this call observers would
                // receive nothing.
                setChanged();
                notifyObservers(model);
            }
        }
    }
}
