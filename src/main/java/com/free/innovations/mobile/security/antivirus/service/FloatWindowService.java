/*
 * Long-running started service that turns screen state, time changes and bus events into
 * visibility calls on a StateView. Screen off calls onHide, while screen on or a time change calls
 * onShow. Bus IndexHolder indices 0, 1 and 2 map to onScreenOn, to onHide plus hiding the float
 * window, and to onShow. onCreate registers with the bus and both notifiers, builds settings, lock
 * settings and a boost repository for a ProcessMonitor that receives this, and then calls
 * stateView.onShow; onDestroy removes each registration before calling onHide. As StatePresenter
 * it forwards window requests to FloatWindowManager.
 */
package com.free.innovations.mobile.security.antivirus.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.access.AccessPermissions;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ScreenStateNotifier;
import com.free.innovations.mobile.security.antivirus.lock.receiver.TimeChangeNotifier;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.IndexHolder;
import com.free.innovations.mobile.security.antivirus.service.manager.FloatWindowManager;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.Observable;
import java.util.Observer;

public class FloatWindowService extends Service implements StateContract.StatePresenter, Observer {

    /**
     * Assigned only in onResult and dereferenced without a null check by every callback below.
     */
    private StateContract.StateView stateView;

    /**
     * If the service is already running, startService just delivers another onStartCommand, which
     * does nothing further.
     */
    public static void startFloatWindow(Context context) {
        context.startService(new Intent(context, FloatWindowService.class));
    }

    public static void stopFloatWindow(Context context) {
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method ignores anyway.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only on API 24 and lower does the service move into the foreground here.
        if (Build.VERSION.SDK_INT <= 24)
            startForegroundCompat();
        // These three registrations are undone in onDestroy, so the service gets no callbacks
        // after it is gone.
        BusProvider.getInstance().register(this);
        TimeChangeNotifier.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);

        SettingsStore settingsStore = new SettingsStore(this);
        DefaultBoostRepository boostRepository = new DefaultBoostRepository(this);
        AppLockSettings appLockSettings = new AppLockSettings(this);

        // The monitor is not stored; it receives the settings objects and this service, which
        // keeps no reference to them.
        new ProcessMonitor(settingsStore, appLockSettings, boostRepository, this);
        // stateView is assigned only through onResult. It must be set by this point or this
        // call throws NullPointerException.
        stateView.onShow();
    }

    @Override
    public void onDestroy() {
        // Called whether or not startForegroundCompat ran; true also removes the notification.
        stopForeground(true);
        super.onDestroy();
        // Unregistering before stateView.onHide keeps bus and notifier events from reaching the
        // view during teardown.
        BusProvider.getInstance().unregister(this);
        TimeChangeNotifier.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        // onHide is the counterpart of onShow in VisibilityListener; AppLockMonitor uses
        // it to stop polling.
        stateView.onHide();
        hideFloatWindow();
    }

    @Override
    public void showFloatWindow() {
        FloatWindowManager.show(this);
    }

    @Override
    public void hideFloatWindow() {
        FloatWindowManager.hide(this);
    }

    @Override
    public void checkAppLock() {
        // Without the permission the call does nothing at all.
        if (AccessPermissions.isGranted(this)) {
            SettingsActivity.start(this);
            // The view is told the screen is off right after the settings screen is opened.
            stateView.onScreenOff();
        }
    }

    @Override
    public void setWindowMode(int state) {
        FloatWindowManager.updateState(state);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Updates from any other Observable are ignored.
        if (o instanceof ScreenStateNotifier){
            // 用arg判断亮灭屏
            if (!(boolean) arg) {
                stateView.onHide();
            } else {
                stateView.onShow();
            }
        }else if (o instanceof TimeChangeNotifier) {
            // Any time change restarts the view through onShow.
            stateView.onShow();
        }
    }

    @Subscribe
    public void onEvent(IndexHolder data) {
        // Indices other than 0, 1 and 2 are ignored.
        switch (data.getIndex()) {
            case 0x00:
                stateView.onScreenOn();
                break;
            case 0x01:
                stateView.onHide();
                hideFloatWindow();
                break;
            case 0x02:
                stateView.onShow();
                break;
        }
    }

    @Override
    public void onResult(StateContract.StateView view) {
        stateView = view;
    }

    /**
     * Runs in the foreground with notification 2011; from API 18 on, InnerService takes the same
     * notification id and stops itself again.
     */
    private void startForegroundCompat() {
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18 an empty Notification is used instead of the built one.
            startForeground(2011, new Notification());
        } else {
            startForeground(2011, NotifyUtil.buildExitNotification(this));
            // Started only after this service is already in the foreground under id 2011.
            startService(new Intent(this, InnerService.class));
        }
    }

    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // If building the notification throws a RuntimeException, it falls back to an empty
            // Notification with the same id before stopping.
            try {
                startForeground(2011, NotifyUtil.buildExitNotification(this));
            } catch (RuntimeException e) {
                startForeground(2011, new Notification());
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            // true removes the shared notification as this helper service ends.
            stopForeground(true);
            super.onDestroy();
        }
    }

}
