package com.free.innovations.mobile.security.antivirus.applocker.settings;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

/**
 * Delays doSaveLockedApps until call(subscriber) is called, and runs it again on every call.
 * shouldSave is passed on as lockForFirstTime.
 */
final class SaveAppListAction implements Observable.OnSubscribe {
    private final AppLockSettings settings;
    private final boolean shouldSave;
    private final List apps;

    private SaveAppListAction(AppLockSettings settings, boolean shouldSave, List apps) {
        this.settings = settings;
        this.shouldSave = shouldSave;
        this.apps = apps;
    }

    public static Observable.OnSubscribe create(AppLockSettings settings, boolean shouldSave, List apps) {
        return new SaveAppListAction(settings, shouldSave, apps);
    }

    @Override
    public void call(Object subscriber) {
        // A subscriber that is not a Subscriber throws ClassCastException here.
        settings.doSaveLockedApps(shouldSave, apps, (Subscriber) subscriber);
    }
}
