/*
 * Lazily creates one shared starter bound to the application context. On request, it launches
 * AppLockerService when that service is not running and the stored unlock password style is
 * non-zero.
 */
package com.free.innovations.mobile.security.antivirus.service.manager;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.service.AppLockerService;
import com.free.innovations.mobile.security.antivirus.util.ServiceUtils;

/**
 * Start app locker service as needed.
 */
public class AppLockerStarter {
    private Context context;
    private AppLockView appLockRepository;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static AppLockerStarter instance;

    private AppLockerStarter(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the caller's
        // activity or service; AppLockSettings is built with that same context.
        this.context = context.getApplicationContext();
        this.appLockRepository = new AppLockSettings(this.context);
    }

    /**
     * Only the first call's context is used; once the instance exists, later contexts are ignored.
     */
    public static AppLockerStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockerStarter.class) {
                if (instance == null) {
                    instance = new AppLockerStarter(context);
                }
            }
        }

        return instance;
    }

    /**
     * Started app lock service if needed.
     * 1. Service is not running.
     * 2. App lock mode is not 0.
     */
    public void startAppLockerIfNeeded() {
        // If the service is already running, nothing is started, whatever the password style is.
        if (!ServiceUtils.isServiceRunning(context, AppLockerService.class)
                && appLockRepository.getUnlockPasswordStyle() != 0) {
            AppLockerService.start(context);
        }
    }
}
