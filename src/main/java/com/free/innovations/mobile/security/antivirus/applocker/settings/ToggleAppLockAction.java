package com.free.innovations.mobile.security.antivirus.applocker.settings;

import rx.Observable;
import rx.Subscriber;

/**
 * Delays doToggleLockedPackage until call(subscriber) is called, so the locked list is read at that
 * point and not when the action is created.
 */
final class ToggleAppLockAction implements Observable.OnSubscribe {
    private final AppLockSettings settings;
    private final boolean enabled;
    private final String packageName;

    private ToggleAppLockAction(AppLockSettings settings, boolean enabled, String packageName) {
        this.settings = settings;
        this.enabled = enabled;
        this.packageName = packageName;
    }

    public static Observable.OnSubscribe create(AppLockSettings settings, boolean enabled, String packageName) {
        return new ToggleAppLockAction(settings, enabled, packageName);
    }

    @Override
    public void call(Object subscriber) {
        settings.doToggleLockedPackage(enabled, packageName, (Subscriber) subscriber);
    }
}
