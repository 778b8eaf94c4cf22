package com.free.innovations.mobile.security.antivirus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.applocker.view.AppLockerViewManager;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Observable;
import java.util.Observer;

/**
 * Sticky service of the app lock. AppLockMonitor watches the app in front and asks for the lock
 * screen through onAppChanged; the package is let through once the lock screen closes. The intruder
 * photos that the lock screen posts are stored and counted, and the private photo and safe message
 * unlocks end when the screen goes off.
 */
public class AppLockerService extends Service implements ServiceContract.ServiceView, Observer {

    private ServiceContract.ServicePresenter presenter;
    private AppLockSettings appLockSettings;

    public static void start(Context context) {
        context.startService(new Intent(context, AppLockerService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appLockSettings = new AppLockSettings(this);
        new AppLockMonitor(appLockSettings, this);
        AppLockerViewManager viewManager = AppLockerViewManager.getInstance(this);
        viewManager.setOnCloseListener(new AppLockerViewManager.OnCloseListener() {
            @Override
            public void onClose() {
                presenter.commitPendingValue();
            }
        });
        viewManager.loadPrimaryAd();
        viewManager.loadSecondaryAd();
        BusProvider.getInstance().register(this);
        ScreenStateMonitor.getInstance(this).addObserver(this);
        presenter.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onHide();
        BusProvider.getInstance().unregister(this);
        ScreenStateMonitor.getInstance(this).deleteObserver(this);
    }

    @Override
    public void onResult(ServiceContract.ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAppChanged(String pkg, Integer type, boolean lock, int mode) {
        AppLockerViewManager.getInstance(this).showLockScreen(pkg, type, lock, mode);
    }

    /**
     * Runs before the intruder screens mark a photo viewed. Those screens post stored photos too;
     * only a new capture is recorded and counted, and it goes no further, so that an intruder
     * screen left open does not mark it viewed.
     */
    @Subscribe(priority = 1)
    public void onEvent(IntruderPhoto photo) {
        if (!appLockSettings.getPrivatePhotoConfig().getPhotos().contains(photo)) {
            presenter.setLockListener(photo);
            presenter.setLockMode(presenter.getLockState() + 1);
            EventBus.getDefault().cancelEventDelivery(photo);
        }
    }

    @Override
    public void update(Observable observable, Object screenOff) {
        if (Boolean.TRUE.equals(screenOff)) {
            appLockSettings.setPrivatePhotoUnlockEnabled(false);
            appLockSettings.setSafeMessageUnlockEnabled(false);
        }
    }
}
