package com.free.innovations.mobile.security.antivirus.applocker.settings;

import d.f_2;
import d.l;

/**
 * Delays doToggleLockedPackage until a(subscriber) is called, so the locked list is read at that
 * point and not when the action is created.
 */
final class ToggleAppLockAction implements f_2.a_2 {
    private final AppLockSettings settings;
    private final boolean enabled;
    private final String packageName;

    private ToggleAppLockAction(AppLockSettings settings, boolean enabled, String packageName) {
        this.settings = settings;
        this.enabled = enabled;
        this.packageName = packageName;
    }

    public static f_2.a_2 create(AppLockSettings settings, boolean enabled, String packageName) {
        return new ToggleAppLockAction(settings, enabled, packageName);
    }

    @Override
    public void a(Object subscriber) {
        settings.doToggleLockedPackage(enabled, packageName, (l) subscriber);
    }
}
