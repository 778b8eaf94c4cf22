/*
 * Serves as an RxJava Func1 that turns each package name into an Observable of one Security,
 * locked when the name is in the list passed to create. reorderLockedPackages uses it in its
 * flatMap.
 */
package com.free.innovations.mobile.security.antivirus.applocker.settings;

import java.util.List;

final class PackageSecurityMapper implements rx.functions.Func1 {
    private final List packages;

    private PackageSecurityMapper(List packages) {
        this.packages = packages;
    }

    public static rx.functions.Func1 create(List packages) {
        return new PackageSecurityMapper(packages);
    }

    @Override
    public Object call(Object value) {
        return AppLockSettings.createSecurityItem(packages, (String) value);
    }
}
