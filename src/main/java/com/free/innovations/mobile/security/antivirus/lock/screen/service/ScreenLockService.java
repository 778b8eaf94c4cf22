/*
 * Runs in the background and connects the system-event monitors to the lock controller. onCreate
 * subscribes this service to the screen, time-tick and battery monitors, which makes each one
 * register its receiver. It also registers a receiver for a custom lock action that dismisses the
 * overlay. update sends screen-off to showLock, minute ticks to showMainView and battery changes
 * to hideMainView. onStartCommand dispatches on a string extra to per-event handler methods, and
 * onDestroy reverses the subscriptions.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.free.innovations.mobile.security.antivirus.lock.screen.observer.BatteryMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.TimeTickMonitor;
import com.free.innovations.mobile.security.antivirus.lock.util.AdLogger;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 手机息屏锁广播服务.
 */
public class ScreenLockService extends Service implements Observer {

    /**
     * The shared singleton, assigned in onCreate so that update and lockReceiver can reach it.
     */
    private ScreenLockController controller;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each addObserver call can register that monitor's system receiver if this is its first
        // observer.
        ScreenStateMonitor.getInstance(this).addObserver(this);
        TimeTickMonitor.getInstance(this).addObserver(this);
        BatteryMonitor.getInstance(this).addObserver(this);
        controller = ScreenLockController.getInstance(this);
        IntentFilter languageFilter = new IntentFilter();
        languageFilter.addAction("com.free.innovations.mobile.security.antivirus.changeLanguage");
        IntentFilter lockKeyFilter = new IntentFilter();
        lockKeyFilter.addAction("com.totoro.action.lock");
        // Paired with unregisterReceiver in onDestroy, so the receiver is registered for the
        // service's lifetime.
        ReceiverUtils.registerOwnReceiver(this, lockReceiver, lockKeyFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each monitor unregisters its receiver only if no other observer remains.
        ScreenStateMonitor.getInstance(this).deleteObserver(this);
        TimeTickMonitor.getInstance(this).deleteObserver(this);
        BatteryMonitor.getInstance(this).deleteObserver(this);
        unregisterReceiver(lockReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system can restart the service and call this with a null intent,
        // so the null check is needed.
        if (intent != null) {
            // A missing extra or an unmatched value falls through every branch and only returns
            // START_STICKY.
            String event = intent.getStringExtra("SAFE_LOCK_SEND_UMSTATS_EVENT");
            if ("SAFE_LOCK_CLICK_RAM_EVENT".equals(event)) {
                onRamClicked();
            } else if ("SAFE_LOCK_CLICK_BATTERY_EVENT".equals(event)) {
                onBatteryClicked();
            } else if ("SAFE_LOCK_CLICK_STORAGE_EVENT".equals(event)) {
                onStorageClicked();
            } else if ("SAFE_LOCK_CLICK_MAIN_AD_EVENT".equals(event)) {
                onMainAdClicked();
            } else if ("SAFE_LOCK_SHOW_LOCK_EVENT".equals(event)) {
                onLockShown();
            } else if ("SAFE_LOCK_CLOSE_LOCK_EVENT".equals(event)) {
                onLockClosed();
            } else if ("SAFE_LOCK_CLICK_PENDANT_EVENT".equals(event)) {
                onPendantClicked();
            } else if ("SAFE_LOCK_CLICK_HOT_WORD_EVENT".equals(event)) {
                onHotWordClicked();
            } else if ("SAFE_LOCK_CLICK_WEATHER_EVENT".equals(event)) {
                onWeatherClicked();
            } else if ("SAFE_LOCK_SLIDE_WEATHER_EVENT".equals(event)) {
                onWeatherSlid();
            } else if ("SAFE_LOCK_CLICK_FUNCTION_TOP_EVENT".equals(event)) {
                // The top and bottom variants share one handler, which receives true for top and
                // false for bottom.
                onFunctionClick(true);
            } else if ("SAFE_LOCK_CLICK_FUNCTION_BOTTOM_EVENT".equals(event)) {
                onFunctionClick(false);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_TOP_EVENT".equals(event)) {
                onFunctionShow(true);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_BOTTOM_EVENT".equals(event)) {
                onFunctionShow(false);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_PAGE_AD_EVENT".equals(event)) {
                // The page-ad event passes true and the memory-ad event passes false.
                onPageAdShow(true);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_MEMORY_AD_EVENT".equals(event)) {
                onPageAdShow(false);
            }
        }
        // Asks the system to recreate the service after it is killed, which re-subscribes the
        // monitors through onCreate.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so binding is not supported.
        return null;
    }

    @Override
    public void update(Observable o, Object data) {
        // The screen monitor passes true for screen off. For example, data true shows the lock,
        // while screen-on (false) is ignored.
        if (o instanceof ScreenStateMonitor) {
            if (data instanceof Boolean && (boolean) data) {
                controller.showLock();
            }
        } else if (o instanceof TimeTickMonitor) {
            // Sent once a minute. The controller refreshes only while the overlay is shown.
            controller.showMainView();
        } else if (o instanceof BatteryMonitor) {
            // Runs on every battery broadcast, including the sticky one delivered when the battery
            // monitor registers.
            controller.hideMainView();
        }
    }

    public void onRamClicked() {
    }

    public void onBatteryClicked() {
    }

    public void onStorageClicked() {
    }

    public void onMainAdClicked() {
    }

    public void onLockShown() {
    }

    public void onLockClosed() {
    }

    public void onPendantClicked() {
    }

    public void onHotWordClicked() {
    }

    public void onWeatherClicked() {
    }

    public void onWeatherSlid() {
    }

    public void onFunctionClick(boolean isIcon1) {
    }

    public void onFunctionShow(boolean isIcon1) {
    }

    public void onPageAdShow(boolean isFunctionPage) {
    }

    /**
     * Created during field initialization, before onCreate, so it exists when onCreate registers
     * it.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AdLogger.debug("totoro", "收到消息");
            if (controller != null) {
                // onUnlockRequested itself ignores the call when no overlay is shown.
                controller.onUnlockRequested();
            }
        }
    };
}
