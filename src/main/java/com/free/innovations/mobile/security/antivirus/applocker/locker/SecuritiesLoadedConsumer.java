/*
 * Receives each list emitted by loadInstalledApps in subscribeLockerData. It passes the list
 * through callLoadSecurities, which starts the lock app-list fetch with it as lockedApp.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import java.util.List;

import rx.functions.Action1;

final class SecuritiesLoadedConsumer implements Action1 {

    private final LockerPresenterImpl presenter;

    private SecuritiesLoadedConsumer(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LockerPresenterImpl presenter) {
        return new SecuritiesLoadedConsumer(presenter);
    }

    @Override
    public void call(Object lockedApp) {
        LockerPresenterImpl.callLoadSecurities(presenter, (List) lockedApp);
    }
}
